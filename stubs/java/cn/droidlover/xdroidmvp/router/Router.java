// Stand-in for XDroidMvp's Router: builds an Intent with extras and starts it from an Activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class Router {
    private final Activity from;
    private Class<?> to;
    private final Bundle data = new Bundle();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> clazz) {
        this.to = clazz;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public void launch() {
        if (from == null || to == null) {
            return;
        }
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        from.startActivity(intent);
    }

    public static void pop(Activity activity) {
        activity.finish();
    }
}
