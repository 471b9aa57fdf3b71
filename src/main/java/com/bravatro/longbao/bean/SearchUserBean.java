/*
 * Search result for users, nested as obj, then the wrapper under the specialList key, then a list
 * of ListBean entries holding anchorName, headPortrait and introduction. Fields have getters only
 * and stay null unless filled by reflection.
 */
package com.bravatro.longbao.bean;

import java.util.List;

/**
 * The user list comes under the key specialList, so getSpecialList() returns a UserListBean.
 */
public class SearchUserBean extends BaseModel {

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

        /**
         * The field name, not the type name, has to match the incoming key, so keep it as
         * specialList; renamed, the user list would stay null.
         */
        private UserListBean specialList;

        public UserListBean getSpecialList() {
            return specialList;
        }

        public static class UserListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String anchorName;
                /**
                 * headPortrait is returned as given, with no check that it is non-empty.
                 */
                private String headPortrait;
                private String introduction;

                public String getAnchorName() {
                    return anchorName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getIntroduction() {
                    return introduction;
                }
            }
        }
    }
}
