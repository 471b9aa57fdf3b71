/*
 * Search result for specials, with the same obj, specialList and list nesting as the content
 * search. Its ListBean rows describe a special by id, name, subheading, image, episode, price and
 * buyFlag. Each level may be null when absent, so readers should check obj, specialList and list
 * in that order.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class SearchSpecialBean extends BaseModel {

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

        private SpecialListBean specialList;

        public SpecialListBean getSpecialList() {
            return specialList;
        }

        public static class SpecialListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String buyFlag;
                private String episode;
                /**
                 * The special's own key is id here, whereas subscription and purchase rows name it
                 * specialId, so code moving values between these types has to map id to specialId
                 * by hand.
                 */
                private String id;
                private String imageUrl;
                /**
                 * price is text, so parse it before comparing or summing.
                 */
                private String price;
                private String specialName;
                private String specialSubheading;

                public String getBuyFlag() {
                    return buyFlag;
                }

                public String getEpisode() {
                    return episode;
                }

                public String getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getPrice() {
                    return price;
                }

                public String getSpecialName() {
                    return specialName;
                }

                public String getSpecialSubheading() {
                    return specialSubheading;
                }
            }
        }
    }
}
