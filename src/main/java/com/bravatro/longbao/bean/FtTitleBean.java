/*
 * Holds an answer whose obj carries a list under resourceAll, the same field name AllSpecialBean
 * uses, but with a shorter row type of seven String fields.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class FtTitleBean extends BaseModel {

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
         * The getter returns this same list object, which is null when the answer lacks it.
         */
        private List<FtListBean> resourceAll;

        public List<FtListBean> getResourceAll() {
            return resourceAll;
        }

        /**
         * The row type. audition, buyFlag and playType stay raw strings, so any flag test is a
         * string comparison that the caller writes.
         */
        public static class FtListBean {

            private String audition;
            private String buyFlag;
            /**
             * id and specialId are separate values, and each row carries both.
             */
            private String id;
            private String imageUrl;
            private String playType;
            private String resourceName;
            private String specialId;

            public String getAudition() {
                return audition;
            }

            public String getBuyFlag() {
                return buyFlag;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPlayType() {
                return playType;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getSpecialId() {
                return specialId;
            }
        }
    }
}
