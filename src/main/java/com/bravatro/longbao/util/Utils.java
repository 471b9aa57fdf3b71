/*
 * Throttles clicks app-wide with one static timestamp, so a click let through on any button blocks
 * every other caller for a second.
 */
package com.bravatro.longbao.util;

import android.os.SystemClock;

public class Utils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * true means "go ahead": at least a second has passed since the last click that was let
     * through. A repeated click within that second gives false.
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        // Clicks at 5000, 5600 and 6000 ms give true, false, true; elapsedRealtime is not changed
        // by wall-clock changes.
        if (lastClickTime == 0 || currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
