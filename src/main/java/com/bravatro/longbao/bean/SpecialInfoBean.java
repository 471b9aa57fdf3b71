/*
 * Detail response for one special: obj holds the buyFlag, haveAudio and haveVideo strings plus a
 * nested SpecialBean with the special's id, name, subheading, image, price and describeUrl. Every
 * field is null until filled reflectively.
 */
package com.bravatro.longbao.bean;

public class SpecialInfoBean extends BaseModel {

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

        private String buyFlag;
        /**
         * haveAudio and haveVideo are strings, not booleans, so callers compare text and must
         * treat null as its own case.
         */
        private String haveAudio;
        private String haveVideo;
        /**
         * special can be null when absent even if the flags above are set, so read it only after a
         * null check.
         */
        private SpecialBean special;

        public String getBuyFlag() {
            return buyFlag;
        }

        public String getHaveAudio() {
            return haveAudio;
        }

        public String getHaveVideo() {
            return haveVideo;
        }

        public SpecialBean getSpecial() {
            return special;
        }

        public static class SpecialBean {

            /**
             * describeUrl is held as a plain string and is not validated here.
             */
            private String describeUrl;
            private String id;
            private String imageUrl;
            private String price;
            private String specialName;
            private String specialSubheading;

            public String getDescribeUrl() {
                return describeUrl;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecialName() {
                return specialName;
            }

            public String getSpecialSubheading() {
                return specialSubheading;
            }
        }
    }
}
