/*
 * Holds an answer whose obj carries csList rows. Each row has a category id, an icon name and URL,
 * and a special name, all as Strings.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class CsListTitleBean extends BaseModel {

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
         * Null when absent rather than an empty list.
         */
        private List<CsListBean> csList;

        public List<CsListBean> getCsList() {
            return csList;
        }

        /**
         * Holds only categoryId as a reference, with no nested category data.
         */
        public static class CsListBean {

            private String categoryId;
            private String iconName;
            private String iconUrl;
            private String specialName;

            public String getCategoryId() {
                return categoryId;
            }

            public String getIconName() {
                return iconName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getSpecialName() {
                return specialName;
            }
        }
    }
}
