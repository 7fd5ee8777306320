/* Stand-in for Tencent Bugly's CrashReport (crash-report service; needs its server). Reports nothing;
 * initCrashReport and setAppVersion are no-ops (nothing reads back what they are given). */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppVersion(Context context, String version) {
    }
}
