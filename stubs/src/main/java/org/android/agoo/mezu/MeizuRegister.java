/* Stand-in for Umeng's Meizu push channel (vendor push service; needs the vendor's servers and phone).
 * Connects nothing: register is a no-op. */
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    /**
     * Umeng's version registers the device with Meizu's push service.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
