/*
 * Response for a popular resource list: obj.resourceList holds ResourceListBean rows that combine
 * the usual resource fields with anchorName and introduction, thirteen string fields in all.
 * Fields are private with getters only and receive values reflectively, so absent keys leave null.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class SpecialPopularTitleBean extends BaseModel {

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
         * Returned without copying, and a null list means the key was absent, not that the list is
         * empty.
         */
        private List<ResourceListBean> resourceList;

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public static class ResourceListBean {

            /**
             * This ResourceListBean shares its simple name with
             * MainFragmentBean.ObjBean.ResourceListBean but is a different nested type with two
             * extra fields, so imports must name the outer class to pick the right one.
             */
            private String anchorName;
            private String audioDuration;
            private String audition;
            private String buyFlag;
            private String id;
            private String imageUrl;
            private String introduction;
            private String playType;
            private String playVolume;
            private String resourceName;
            private String specialId;
            private String subTitle;
            /**
             * Every field is a string, so durations and play volume need parsing and null handling
             * before any arithmetic.
             */
            private String videoDuration;

            public String getAnchorName() {
                return anchorName;
            }

            public String getAudioDuration() {
                return audioDuration;
            }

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

            public String getIntroduction() {
                return introduction;
            }

            public String getPlayType() {
                return playType;
            }

            public String getPlayVolume() {
                return playVolume;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getSpecialId() {
                return specialId;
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
