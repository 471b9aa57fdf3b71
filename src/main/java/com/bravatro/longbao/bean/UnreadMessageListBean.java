/*
 * Message list response where obj is itself the list of messages rather than a wrapper object, and
 * there is no top-level content field. Each Obj entry holds its own content, createTime, id,
 * messageName and status as strings.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class UnreadMessageListBean extends BaseModel {

    private String code;
    private List<Obj> obj;

    public String getCode() {
        return code;
    }

    public List<Obj> getObj() {
        return obj;
    }

    public static class Obj {

        private String content;
        private String createTime;
        private String id;
        private String messageName;
        private String status;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getStatus() {
            return status;
        }
    }
}
