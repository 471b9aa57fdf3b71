// Stand-in for XDroidMvp's XApplication: keeps the application Context for the library's helpers.
package cn.droidlover.xdroidmvp;

import android.app.Application;
import android.content.Context;

public class XApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
