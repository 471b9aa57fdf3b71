/*
 * Holds an answer whose obj carries a single startupPage entry with an image URL and an int time.
 */
package com.bravatro.longbao.bean;

public class LauncherTitleBean extends BaseModel {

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

        private StartupPageBean startupPage;

        public StartupPageBean getStartupPage() {
            return startupPage;
        }

        public static class StartupPageBean {

            private String imgUrl;
            /**
             * An int, so a missing time reads 0. Its unit is not set here, and the caller decides
             * how to treat 0.
             */
            private int time;

            public String getImgUrl() {
                return imgUrl;
            }

            public int getTime() {
                return time;
            }
        }
    }
}
