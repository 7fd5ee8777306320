/* Stand-in for Umeng's Huawei push channel (vendor push service; needs Huawei's servers and phone).
 * Records that it was registered; connects nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private static volatile boolean registered;

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
