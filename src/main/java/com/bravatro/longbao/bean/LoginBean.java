/*
 * Holds an answer whose obj carries account flags (agentFlag, agentRank, needVerify and
 * teacherFlag), an agentId and a nested member record. All flags are Strings, so callers compare
 * the text themselves and must handle null.
 */
package com.bravatro.longbao.bean;

public class LoginBean extends BaseModel {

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
         * agentFlag and agentId are separate fields, and this class does not require an id when
         * the flag is set.
         */
        private String agentFlag;
        private String agentId;
        private String agentRank;
        private String needVerify;
        private String teacherFlag;
        /**
         * Null when the answer lacks it, so getObj().getMember().getId() can fail at either step.
         */
        private MemberBean member;

        public String getAgentFlag() {
            return agentFlag;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentRank() {
            return agentRank;
        }

        public String getNeedVerify() {
            return needVerify;
        }

        public String getTeacherFlag() {
            return teacherFlag;
        }

        public MemberBean getMember() {
            return member;
        }

        /**
         * The member record. firstLogin and codeDownload stay raw strings, with no conversion to
         * booleans here.
         */
        public static class MemberBean {

            private String codeDownload;
            private String firstLogin;
            private String headPortrait;
            /**
             * The id is a String, so compare it with equals, not ==.
             */
            private String id;
            private String memberName;
            private String mobile;

            public String getCodeDownload() {
                return codeDownload;
            }

            public String getFirstLogin() {
                return firstLogin;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getId() {
                return id;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
