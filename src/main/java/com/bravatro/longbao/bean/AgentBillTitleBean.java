/*
 * Holds an answer nested three deep: obj, then monthlyBills, then the billInfo rows, and each
 * level is null when its key is absent. The totals sit beside the rows and are not summed from
 * them, so nothing here checks that they agree with the list.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class AgentBillTitleBean extends BaseModel {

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
             * A primitive int, so a missing count reads as 0, not null. It is stored on its own
             * and need not equal billInfo's size.
             */
            private int billListCnt;
            private String giftCoinTotal;
            private String kCoinTotal;

            /**
             * Returns the held list itself, so a change a caller makes to it shows in this bean.
             */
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

            /**
             * One bill row. totalCoin is a String, while cnt is an int that reads 0 when absent.
             */
            public static class BillInfoBean {

                private String categoryName;
                private String specialId;
                private String specialName;
                private String totalCoin;
                private int cnt;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getSpecialId() {
                    return specialId;
                }

                public String getSpecialName() {
                    return specialName;
                }

                public String getTotalCoin() {
                    return totalCoin;
                }

                public int getCnt() {
                    return cnt;
                }
            }
        }
    }
}
