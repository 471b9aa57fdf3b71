/*
 * Holds an answer whose obj carries a list of evaluation rows. Unlike most beans here, each row
 * has setters for likeStatus and likenum, so a caller can change a row in place, and anything
 * holding that same row object sees the new values.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class EvaluateBean extends BaseModel {

    private String code;
    private String content;
    private String value;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<EvaluateListBean> evaluateList;

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        /**
         * One evaluation row. likenum is a String, so changing it means parsing, adjusting and
         * writing back text: for example, "4" is parsed, one is added, and "5" is set.
         */
        public static class EvaluateListBean {

            private String content;
            private String evaluationTime;
            private String headPortrait;
            private String id;
            private String likeStatus;
            private String likenum;
            private String memberName;
            /**
             * replay and replayTime are plain strings and may be null when a row has none.
             */
            private String replay;
            private String replayTime;

            public String getContent() {
                return content;
            }

            public String getEvaluationTime() {
                return evaluationTime;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getId() {
                return id;
            }

            public String getLikeStatus() {
                return likeStatus;
            }

            /**
             * Writes straight to the field with no check, so null or any text is accepted.
             */
            public void setLikeStatus(String likeStatus) {
                this.likeStatus = likeStatus;
            }

            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getReplay() {
                return replay;
            }

            public String getReplayTime() {
                return replayTime;
            }
        }
    }
}
