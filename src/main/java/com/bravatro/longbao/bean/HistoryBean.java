/*
 * Holds an answer whose obj carries play record rows. Each row holds its own id, a resourceId and
 * a specialId, plus play time, volume, type and durations, all kept as Strings.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class HistoryBean extends BaseModel {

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
         * Null when absent, and no empty list is put in its place, so a caller must check before
         * iterating.
         */
        private List<PlayRecordListBean> playRecordList;

        public List<PlayRecordListBean> getPlayRecordList() {
            return playRecordList;
        }

        /**
         * One record. id and resourceId are separate fields, and nothing here links one to the
         * other.
         */
        public static class PlayRecordListBean {

            /**
             * Every row has both audioDuration and videoDuration. Which one applies is not decided
             * here, and either may be null.
             */
            private String audioDuration;
            private String audition;
            private String buyFlag;
            private String id;
            /**
             * Stays a raw string with no parsing, so sorting rows by it sorts the text.
             */
            private String playTime;
            private String playType;
            private String playVolume;
            private String resourceId;
            private String resourceName;
            private String specialId;
            private String specialName;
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

            public String getId() {
                return id;
            }

            public String getPlayTime() {
                return playTime;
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

            public String getVideoDuration() {
                return videoDuration;
            }
        }
    }
}
