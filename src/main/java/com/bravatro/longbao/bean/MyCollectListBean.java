/*
 * Response for a collection list, with code and content at the top and obj.collectionList holding
 * CollectionListBean rows. Each row holds both its own id and a resourceId, along with the
 * specialId, specialName and specialSubheading of its group, so one row carries item and group
 * details together. Fields are private with getters only and are filled by reflective population.
 * Missing keys leave them null.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class MyCollectListBean extends BaseModel {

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
         * collectionList stays null, not empty, when nothing sets it, so iterate only after a null
         * check; the getter returns the stored list without copying.
         */
        private List<CollectionListBean> collectionList;

        public List<CollectionListBean> getCollectionList() {
            return collectionList;
        }

        public static class CollectionListBean {

            /**
             * All fifteen fields are strings, including durations, episode and play volume, so any
             * numeric use needs parsing, with null and malformed text handled by the caller.
             */
            private String audioDuration;
            private String audition;
            private String buyFlag;
            private String episode;
            private String id;
            private String imageUrl;
            private String playType;
            private String playVolume;
            /**
             * id and resourceId are separate fields, and nothing in this class ties one to the
             * other.
             */
            private String resourceId;
            private String resourceName;
            private String specialId;
            private String specialName;
            private String specialSubheading;
            private String subTitle;
            private String videoDuration;

            public String getAudioDuration() {
                return audioDuration;
            }

            public String getAudition() {
                return audition;
            }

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

            public String getPlayType() {
                return playType;
            }

            public String getPlayVolume() {
                return playVolume;
            }

            public String getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getSpecialId() {
                return specialId;
            }

            public String getSpecialName() {
                return specialName;
            }

            public String getSpecialSubheading() {
                return specialSubheading;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getVideoDuration() {
                return videoDuration;
            }
        }
    }
}
