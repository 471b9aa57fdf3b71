/*
 * Holds an answer whose obj carries slider rows, each made of a url string and a specialId string.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class HomeViewpageBean extends BaseModel {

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

        private List<SliderBean> slider;

        public List<SliderBean> getSlider() {
            return slider;
        }

        /**
         * One slider entry. url and specialId are independent, so either may be null while the
         * other is set.
         */
        public static class SliderBean {

            private String specialId;
            private String url;

            public String getSpecialId() {
                return specialId;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
