/* Stand-in for Tencent Bugly (crash-report and upgrade service; it needs its server and native code).
 * Records what the app tells it: the app id, the debug flags and the user id. Sends nothing. */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private static volatile String appId;
    private static volatile boolean debug;
    private static volatile boolean developmentDevice;
    private static volatile String userId;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setUserId(Context context, String userId) {
        Bugly.userId = userId;
    }

    /** The app id given to init, or null before init. */
    public static String getAppId() {
        return appId;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDevelopmentDevice() {
        return developmentDevice;
    }

    /** The user id last set, or null. */
    public static String getUserId() {
        return userId;
    }
}
