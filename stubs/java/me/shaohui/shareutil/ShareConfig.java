// Stand-in for ShareUtil's ShareConfig (me.shaohui.shareutil): holds the platform app ids; nothing is registered.
package me.shaohui.shareutil;

public class ShareConfig {
    private String qqId;
    private String wxId;
    private String weiboId;
    private String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        this.qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        this.wxId = id;
        return this;
    }

    public ShareConfig weiboId(String id) {
        this.weiboId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        this.wxSecret = secret;
        return this;
    }
}
