// Stand-in for ShareUtil's ShareUtil (sign-in/share): no platform is installed, so every share is reported as failed.
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {
    public static void shareMedia(Context context, int platform, String title, String summary,
                                  String targetUrl, Bitmap thumb, ShareListener listener) {
        // Fails at once, before returning, where the library hands the share to the platform app.
        if (listener != null) {
            listener.shareFailure(new Exception("Sharing is not available"));
        }
    }

    public static boolean isInstalled(int platform, Context context) {
        return false;
    }
}
