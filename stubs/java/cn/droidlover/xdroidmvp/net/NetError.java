// Stand-in for XDroidMvp's NetError: a request that failed in transport or parsing.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public NetError(String message, Throwable cause) {
        super(message, cause);
    }

    public NetError(Throwable cause) {
        this(describe(cause), cause);
    }

    private static String describe(Throwable cause) {
        if (cause == null) {
            return "unknown error";
        }
        return cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName();
    }
}
