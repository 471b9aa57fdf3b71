/*
 * Holds an answer whose obj pairs one category picture string with a list of category rows.
 * Callers read the rows through getObj().getCategorieList(), and each level may be null.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class CategoryErTitleBean extends BaseModel {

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
         * The getter returns this same list object, not a copy, so changes through it show in the
         * bean.
         */
        private List<CategorieListBean> categorieList;
        private String categoryPicture;

        public List<CategorieListBean> getCategorieList() {
            return categorieList;
        }

        public String getCategoryPicture() {
            return categoryPicture;
        }

        /**
         * One category row. id is a String, so comparing ids needs equals rather than ==, and a
         * missing id is null.
         */
        public static class CategorieListBean {

            private String categoryImage;
            private String categoryIntroduce;
            private String categoryName;
            private String categorySubheading;
            private String id;

            public String getCategoryImage() {
                return categoryImage;
            }

            public String getCategoryIntroduce() {
                return categoryIntroduce;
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
