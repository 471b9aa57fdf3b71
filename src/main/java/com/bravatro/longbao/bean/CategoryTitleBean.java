/*
 * Holds an answer whose obj carries the category list. Each row has only an image, name,
 * subheading and id, all Strings, and any level may be null.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class CategoryTitleBean extends BaseModel {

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
         * The getter returns this same list, so removing or reordering entries through it changes
         * what later readers of the bean see.
         */
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {

            private String categoryImage;
            private String categoryName;
            private String categorySubheading;
            /**
             * The id is text, so compare it with equals.
             */
            private String id;

            public String getCategoryImage() {
                return categoryImage;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategorySubheading() {
                return categorySubheading;
            }

            public String getId() {
                return id;
            }
        }
    }
}
