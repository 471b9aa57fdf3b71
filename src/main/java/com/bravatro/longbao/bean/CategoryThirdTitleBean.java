/*
 * Holds an answer whose obj carries text about a category (bright, introduce and a picture) plus
 * the list of specials in it. Nothing relates the text fields to the rows, and every level may be
 * null when absent.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class CategoryThirdTitleBean extends BaseModel {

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

        private String bright;
        private String categoryPicture;
        private String introduce;
        private List<SpecialListBean> specialList;

        public String getBright() {
            return bright;
        }

        public String getCategoryPicture() {
            return categoryPicture;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<SpecialListBean> getSpecialList() {
            return specialList;
        }

        /**
         * One special row. price and episode are Strings, so a caller that sums or compares them
         * must parse first and handle null or non-numeric text.
         */
        public static class SpecialListBean {

            /**
             * Stays a raw string. This class does not turn it into a boolean, so callers compare
             * the text themselves.
             */
            private String buyFlag;
            private String episode;
            private String id;
            private String imageUrl;
            private String price;
            private String specialName;
            private String specialSubheading;

            public String getBuyFlag() {
                return buyFlag;
            }

            public String getEpisode() {
                return episode;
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
