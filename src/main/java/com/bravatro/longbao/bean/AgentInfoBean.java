/*
 * Holds an answer whose obj carries one agent record of profile, payment and status fields. Every
 * value is a String, including status and updateTime, so no parsing or validation happens here and
 * any getter may return null.
 */
package com.bravatro.longbao.bean;

public class AgentInfoBean extends BaseModel {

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

        private AgentBean agent;

        public AgentBean getAgent() {
            return agent;
        }

        /**
         * There are no setters or constructor arguments, so code using this record cannot change
         * its values.
         */
        public static class AgentBean {

            private String address;
            private String backUrl;
            private String bankCard;
            private String certificate;
            private String justUrl;
            private String mail;
            private String mobile;
            private String openingBank;
            private String qrcodeUrl;
            private String realName;
            /**
             * reason and status are separate plain strings. Nothing here ties one to the other, so
             * callers decide when reason applies.
             */
            private String reason;
            private String status;
            /**
             * Kept as the raw string from the answer, with no date parsing or time zone applied.
             */
            private String updateTime;

            public String getAddress() {
                return address;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public String getBankCard() {
                return bankCard;
            }

            public String getCertificate() {
                return certificate;
            }

            public String getJustUrl() {
                return justUrl;
            }

            public String getMail() {
                return mail;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOpeningBank() {
                return openingBank;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public String getRealName() {
                return realName;
            }

            public String getReason() {
                return reason;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
