// Stand-in for RxTool's RxToast: plain android.widget.Toast messages on the application context.
package com.vondear.rxtool.view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class RxToast {

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void info(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void warning(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void error(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Builds the toast without showing it; the caller calls show().
     */
    @SuppressLint("ShowToast")
    public static Toast success(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * info, success, warning and error all end here as the same plain short toast, whereas
     * RxTool's RxToast tints each kind and adds an icon.
     */
    private static void show(final String message, final int duration) {
        final Context context = appContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }

    /**
     * The running Application, found without an init call.
     */
    private static Context appContext() {
        // RxTool's RxToast takes the context stored by RxTool.init; here, if this reflective
        // lookup fails, show() displays nothing.
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }
}
