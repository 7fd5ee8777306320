/* Stand-in for Umeng's Xiaomi push channel (vendor push service; needs the vendor's servers and phone).
 * Records the app id and key it is registered with; connects nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private static volatile String appId;
    private static volatile String appKey;

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        MiPushRegistar.appId = appId;
        MiPushRegistar.appKey = appKey;
    }

    /** The app id registered, or null. */
    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
