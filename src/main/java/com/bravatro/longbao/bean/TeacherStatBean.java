/*
 * Statistics response with the same obj.monthlyBills nesting as the bill title response, but here
 * BillInfoBean rows hold an int cnt, a title and a string totalCoin, and there is no specials
 * list.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class TeacherStatBean extends BaseModel {

    private String code;
    private String content;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private MonthlyBillsBean monthlyBills;

        public MonthlyBillsBean getMonthlyBills() {
            return monthlyBills;
        }

        public static class MonthlyBillsBean {

            private List<BillInfoBean> billInfo;
            /**
             * As an int, billListCnt reads 0 when absent, and it is independent of billInfo's
             * size.
             */
            private int billListCnt;
            private String giftCoinTotal;
            private String kCoinTotal;

            public List<BillInfoBean> getBillInfo() {
                return billInfo;
            }

            public int getBillListCnt() {
                return billListCnt;
            }

            public String getGiftCoinTotal() {
                return giftCoinTotal;
            }

            public String getKCoinTotal() {
                return kCoinTotal;
            }

            public static class BillInfoBean {

                /**
                 * cnt is a primitive int while totalCoin is text, so a missing cnt shows as 0 and
                 * a missing totalCoin as null.
                 */
                private int cnt;
                private String title;
                private String totalCoin;

                public int getCnt() {
                    return cnt;
                }

                public String getTitle() {
                    return title;
                }

                public String getTotalCoin() {
                    return totalCoin;
                }
            }
        }
    }
}
