/*
 * Holds an answer whose obj mixes agent summary values with a list of purchase log rows. The sums
 * allSumGiftCoin and allSumKCoin are ints, while the money and commission amounts are Strings, so
 * callers handle two kinds of number. Nothing here recomputes the sums from buyLogs, so they are
 * whatever the answer held.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class AgentYiJiBean extends BaseModel {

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

        private String agentName;
        private String agentOneNum;
        private String agentTwoNum;
        private String allShouldMoney;
        private String qrcodeUrl;
        private String totalCommission;
        /**
         * As ints, these read 0 when the answer omits them, which cannot be told apart from a real
         * zero.
         */
        private int allSumGiftCoin;
        private int allSumKCoin;
        /**
         * May be null rather than empty when absent, so check for null before iterating.
         */
        private List<BuyLogsBean> buyLogs;

        public String getAgentName() {
            return agentName;
        }

        public String getAgentOneNum() {
            return agentOneNum;
        }

        public String getAgentTwoNum() {
            return agentTwoNum;
        }

        public String getAllShouldMoney() {
            return allShouldMoney;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public int getAllSumGiftCoin() {
            return allSumGiftCoin;
        }

        public int getAllSumKCoin() {
            return allSumKCoin;
        }

        public List<BuyLogsBean> getBuyLogs() {
            return buyLogs;
        }

        /**
         * One purchase row. It repeats agent and category details in every row instead of pointing
         * back to the summary.
         */
        public static class BuyLogsBean {

            private String agentId;
            private String agentName;
            private String agentQrcodeId;
            private String categoryName;
            private String categorySubheading;
            private String mobile;
            /**
             * Stays a raw string, so ordering rows by it is ordering by text unless a caller
             * parses it first.
             */
            private String payTime;
            private String qrcodeUrl;
            private String specialName;
            /**
             * The names end in Cion as written, and the getters follow them. As ints, they default
             * to 0 when missing.
             */
            private int sumGiftCion;
            private int sumKCion;

            public String getAgentId() {
                return agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getAgentQrcodeId() {
                return agentQrcodeId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategorySubheading() {
                return categorySubheading;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public String getSpecialName() {
                return specialName;
            }

            public int getSumGiftCion() {
                return sumGiftCion;
            }

            public int getSumKCion() {
                return sumKCion;
            }
        }
    }
}
