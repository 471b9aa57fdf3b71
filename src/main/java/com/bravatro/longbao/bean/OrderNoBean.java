/*
 * Response for an order request: obj carries appOrderStr, notifyUrl and outTradeNo as plain
 * strings.
 */
package com.bravatro.longbao.bean;

public class OrderNoBean extends BaseModel {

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

        /**
         * Values are returned as stored, and none is checked for null or empty here, so callers
         * must check them before use.
         */
        private String appOrderStr;
        private String notifyUrl;
        private String outTradeNo;

        public String getAppOrderStr() {
            return appOrderStr;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
