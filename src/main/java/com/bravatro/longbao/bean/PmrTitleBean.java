/*
 * Response bean: code and content strings plus obj, an ObjBean that holds pmrList, a list of
 * PmrListBean rows. Each row is a flat set of String fields with plain getters and setters, so
 * nothing is computed. obj and pmrList are null until set.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class PmrTitleBean extends BaseModel{

    private String code;
    private String content;
    /**
     * Null until setObj is called, so getObj().getPmrList() needs a null check at each level.
     */
    private ObjBean obj;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<PmrListBean> pmrList;

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<PmrListBean> getPmrList() {
            return pmrList;
        }

        public void setPmrList(List<PmrListBean> pmrList) {
            this.pmrList = pmrList;
        }

        /**
         * One row of pmrList. Every field, including price, episode and playVolume, is a String,
         * so any numeric use needs parsing.
         */
        public static class PmrListBean {

            private String categoryName;
            private String episode;
            /**
             * Integer.parseInt throws NumberFormatException for null or non-digit text, so check
             * the value before parsing.
             */
            private String price;
            private String anchorName;
            private String specialName;
            private String imageUrl;
            /**
             * specialId and id are separate keys, and nothing here relates them.
             */
            private String specialId;
            /**
             * As text, "9" sorts after "10", so sort by the parsed value.
             */
            private String playVolume;
            private String id;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getEpisode() {
                return episode;
            }

            public void setEpisode(String episode) {
                this.episode = episode;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAnchorName() {
                return anchorName;
            }

            public void setAnchorName(String anchorName) {
                this.anchorName = anchorName;
            }

            public String getSpecialName() {
                return specialName;
            }

            public void setSpecialName(String specialName) {
                this.specialName = specialName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getSpecialId() {
                return specialId;
            }

            public void setSpecialId(String specialId) {
                this.specialId = specialId;
            }

            public String getPlayVolume() {
                return playVolume;
            }

            public void setPlayVolume(String playVolume) {
                this.playVolume = playVolume;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
