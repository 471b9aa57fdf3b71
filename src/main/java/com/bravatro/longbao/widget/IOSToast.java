/*
 * Both methods show the same short Toast through one helper, so failures and warnings look alike.
 */
package com.bravatro.longbao.widget;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts for failures and warnings.
 */
public class IOSToast {

    public static void showFail(Activity activity, String message) {
        show(activity, message);
    }

    public static void showWarn(Activity activity, String message) {
        show(activity, message);
    }

    private static void show(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        // The application context keeps the toast independent of the activity's window; a null
        // activity shows nothing.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
