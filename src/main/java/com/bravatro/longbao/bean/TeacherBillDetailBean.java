/*
 * Holds a monthly bill response: code and content strings plus obj, whose monthlyBills carries
 * summary fields, a row count and a list of BillListBean rows. Every accessor only reads or writes
 * its field, and each level is null until set, so callers check obj, getMonthlyBills() and
 * getBillList() in turn. The summary fields are typed Object, so their runtime type depends on
 * whatever stores them.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class TeacherBillDetailBean extends BaseModel {

    private ObjBean obj;
    private String content;
    private String code;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A wrapper around monthlyBills alone, which is null until setMonthlyBills is called.
     */
    public static class ObjBean {

        private MonthlyBillsBean monthlyBills;

        public MonthlyBillsBean getMonthlyBills() {
            return monthlyBills;
        }

        public void setMonthlyBills(MonthlyBillsBean monthlyBills) {
            this.monthlyBills = monthlyBills;
        }

        public static class MonthlyBillsBean {

            /**
             * queryMonth, kCoinTotal, giftCoinTotal, specials and billInfo are declared Object.
             * Reading one as a number, string or list needs an instanceof check first, since a
             * wrong cast throws ClassCastException.
             */
            private Object queryMonth;
            private Object kCoinTotal;
            private Object giftCoinTotal;
            private Object specials;
            /**
             * A primitive int kept apart from billList. Nothing here keeps it equal to
             * billList.size(), so the two can disagree.
             */
            private int billListCnt;
            private Object billInfo;
            private List<BillListBean> billList;

            public Object getQueryMonth() {
                return queryMonth;
            }

            public void setQueryMonth(Object queryMonth) {
                this.queryMonth = queryMonth;
            }

            public Object getKCoinTotal() {
                return kCoinTotal;
            }

            public void setKCoinTotal(Object kCoinTotal) {
                this.kCoinTotal = kCoinTotal;
            }

            public Object getGiftCoinTotal() {
                return giftCoinTotal;
            }

            public void setGiftCoinTotal(Object giftCoinTotal) {
                this.giftCoinTotal = giftCoinTotal;
            }

            public Object getSpecials() {
                return specials;
            }

            public void setSpecials(Object specials) {
                this.specials = specials;
            }

            public int getBillListCnt() {
                return billListCnt;
            }

            public void setBillListCnt(int billListCnt) {
                this.billListCnt = billListCnt;
            }

            public Object getBillInfo() {
                return billInfo;
            }

            public void setBillInfo(Object billInfo) {
                this.billInfo = billInfo;
            }

            /**
             * Returns the stored list itself, so edits made through it change this bean.
             */
            public List<BillListBean> getBillList() {
                return billList;
            }

            public void setBillList(List<BillListBean> billList) {
                this.billList = billList;
            }

            /**
             * One bill row with the same fields as AgentBillDetailBean's BillListBean. The classes
             * are unrelated types, so rows can't move between the two beans without copying their
             * fields.
             */
            public static class BillListBean {

                private String specialName;
                private String ctDate;
                private String ctTime;
                private String mName;
                /**
                 * giftCoin and kCoin are ints that read 0 when unset and can't be null.
                 */
                private int giftCoin;
                private int kCoin;
                private String mMobile;

                public String getCtTime() {
                    return ctTime;
                }

                public void setCtTime(String ctTime) {
                    this.ctTime = ctTime;
                }

                /**
                 * These accessors capitalise the letter after get: getMMobile for field mMobile,
                 * and likewise getMName and getKCoin. JavaBeans introspection therefore names the
                 * property MMobile, not mMobile.
                 */
                public String getMMobile() {
                    return mMobile;
                }

                public void setMMobile(String mMobile) {
                    this.mMobile = mMobile;
                }


                public int getGiftCoin() {
                    return giftCoin;
                }

                public void setGiftCoin(int giftCoin) {
                    this.giftCoin = giftCoin;
                }

                public int getKCoin() {
                    return kCoin;
                }

                public void setKCoin(int kCoin) {
                    this.kCoin = kCoin;
                }

                public String getSpecialName() {
                    return specialName;
                }

                public void setSpecialName(String specialName) {
                    this.specialName = specialName;
                }

                public String getMName() {
                    return mName;
                }

                public void setMName(String mName) {
                    this.mName = mName;
                }

                public String getCtDate() {
                    return ctDate;
                }

                public void setCtDate(String ctDate) {
                    this.ctDate = ctDate;
                }
            }
        }
    }
}
