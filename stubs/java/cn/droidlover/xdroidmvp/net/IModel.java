// Stand-in for XDroidMvp's IModel: what a parsed response can say about itself.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
