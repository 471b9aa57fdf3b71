// Stand-in for RxTool's RxDeviceTool: Android ID from Settings.Secure, a device serial, and the IMEI where allowed.
package com.vondear.rxtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class RxDeviceTool {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device model followed by the build serial (which newer systems report as "unknown").
     */
    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    public static String getUniqueSerialNumber() {
        return Build.MODEL + Build.SERIAL;
    }

    /**
     * The IMEI, or "" when the system does not hand it out (no permission, no phone).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
