/*
 * Response shaped as success plus data, where data is a single PageBean notice with id, image,
 * jump target, text, type and time. PageClassBean holds no fields and only scopes PageBean.
 */
package com.bravatro.longbao.bean;

/**
 * Has no code/content: the answer is {"success": ..., "data": {...}}.
 */
public class NoticePageBean extends BaseModel {

    private PageClassBean.PageBean data;
    /**
     * A primitive boolean, so success is false both when the source says false and when the key is
     * absent.
     */
    private boolean success;

    public PageClassBean.PageBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class PageClassBean {

        public static class PageBean {

            private String id;
            private String imgUrl;
            private String jumpUrl;
            private String noticeContent;
            private String noticeType;
            /**
             * time is kept as raw text, and any formatting or comparison is left to callers.
             */
            private String time;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getNoticeType() {
                return noticeType;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
