/*
 * Response for user information: obj holds the headPortrait and memberName strings. Both are null
 * when absent, because nothing here supplies defaults and there are no setters.
 */
package com.bravatro.longbao.bean;

public class UserInfoBean extends BaseModel {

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

        private String headPortrait;
        private String memberName;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getMemberName() {
            return memberName;
        }
    }
}
