/* Stand-in for Tencent Bugly (crash-report and upgrade service; it needs its server and native code).
 * Sends nothing, and nothing reads back what the app tells it: init, setIsDevelopmentDevice and
 * setUserId are no-ops. */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setUserId(Context context, String userId) {
    }
}
