/*
 * Response for a subscription list: obj.subList holds SubListBean rows, each describing one
 * special by specialId, name, subheading, image, episode, price and buyFlag. Only getters exist,
 * so the fields stay null unless filled reflectively.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class MySubListBean extends BaseModel {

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

        private List<SubListBean> subList;

        public List<SubListBean> getSubList() {
            return subList;
        }

        public static class SubListBean {

            private String buyFlag;
            private String episode;
            private String imageUrl;
            /**
             * price and episode are strings, so arithmetic or sorting needs parsing first, with
             * null handled.
             */
            private String price;
            private String specialId;
            private String specialName;
            private String specialSubheading;

            public String getBuyFlag() {
                return buyFlag;
            }

            public String getEpisode() {
                return episode;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecialId() {
                return specialId;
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
