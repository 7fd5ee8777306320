/* Stand-in for Umeng's Huawei push channel (vendor push service; needs Huawei's servers and phone).
 * Connects nothing: register is a no-op. */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    /**
     * Umeng's version registers the device with Huawei's push service.
     */
    public static void register(Application application) {
    }
}
