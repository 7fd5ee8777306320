/* Stand-in for Umeng's Xiaomi push channel (vendor push service; needs the vendor's servers and phone).
 * Connects nothing: register is a no-op. */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    /**
     * Umeng's version registers the device with Xiaomi's push service.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
