// Stand-in for GSYVideoPlayer's OrientationUtils: turns the screen on request; no rotation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    /** 0 = portrait, 1 = landscape. */
    private int screenType;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Whether turning the device may rotate the video; there is no rotation sensor here, so nothing to switch. */
    public void setEnable(boolean enable) {
    }

    /** Switches between landscape and portrait, as the fullscreen button asks. */
    public void resolveByClick() {
        if (screenType == 0) {
            screenType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            screenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back to portrait; answers the delay before fullscreen may close (none here). */
    public int backToProtVideo() {
        if (screenType != 0) {
            screenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    public int getScreenType() {
        return screenType;
    }

    /** There is no sensor listener to drop. */
    public void releaseListener() {
    }
}
