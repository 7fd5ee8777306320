/* Stand-in for Tencent Bugly's CrashReport (crash-report service; needs its server). Records the app id
 * and version it is given; reports nothing. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static volatile String appId;
    private static volatile String appVersion;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
