/*
 * Holds one parsed answer whose obj wraps a list of advertisement rows. Callers reach the rows
 * through getObj().getAdvertisement(), and each step may be null when the answer lacks that key,
 * since nothing here fills in defaults.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class ADTitleBean extends BaseModel {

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

        private List<AdvertisementBean> advertisement;

        public List<AdvertisementBean> getAdvertisement() {
            return advertisement;
        }

        /**
         * One row of the list. Every field, price and episode included, stays a String, so callers
         * parse numbers themselves and must allow for null.
         */
        public static class AdvertisementBean {

            private String categoryName;
            private String episode;
            private String imageUrl;
            private String price;
            private String specialId;
            private String specialName;

            public String getCategoryName() {
                return categoryName;
            }

            public String getEpisode() {
                return episode;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecialId() {
                return specialId;
            }

            public String getSpecialName() {
                return specialName;
            }
        }
    }
}
