// Stand-in for XDroidMvp's SharedPref: the app's key/value settings on SharedPreferences.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.XApplication;

public class SharedPref {
    private static final String FILE_NAME = "xdroidmvp_config";
    private static SharedPref instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Bound to XApplication's context; made anew when the application changes (e.g. between tests). */
    public static synchronized SharedPref getInstance() {
        Context context = XApplication.getContext();
        if (instance == null || instance.context != context) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
