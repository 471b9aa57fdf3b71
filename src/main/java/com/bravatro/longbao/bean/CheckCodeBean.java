/*
 * Holds an answer with two payloads side by side: map, with two image strings and an x, y pair,
 * and obj, with a verifyCode string. Either one may be null on its own.
 */
package com.bravatro.longbao.bean;

public class CheckCodeBean extends BaseModel {

    private String code;
    private String content;
    private MapBean map;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public MapBean getMap() {
        return map;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class MapBean {

        private String backendImage;
        private String frontImage;
        /**
         * indexX and indexY are Strings, so using them as coordinates needs parsing, and null or
         * non-numeric text must be handled first.
         */
        private String indexX;
        private String indexY;

        public String getBackendImage() {
            return backendImage;
        }

        public String getFrontImage() {
            return frontImage;
        }

        public String getIndexX() {
            return indexX;
        }

        public String getIndexY() {
            return indexY;
        }
    }

    public static class ObjBean {

        private String verifyCode;

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
