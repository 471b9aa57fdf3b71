// Stand-in for Bugly's CrashReport (telemetry): keeps the default crash handler and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
