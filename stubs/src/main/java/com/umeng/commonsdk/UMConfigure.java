/* Stand-in for Umeng's UMConfigure (analytics/push service set-up; needs Umeng's servers). Contacts
 * nothing, and nothing reads back the settings it is given: setLogEnabled and init are no-ops. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
