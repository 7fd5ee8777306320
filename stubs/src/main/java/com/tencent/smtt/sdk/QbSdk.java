/* Stand-in for Tencent X5's QbSdk (sets up the X5 core, a native engine that can't run on the JVM). As the
 * SDK does on a device without the X5 core, it reports the core set up and the X5 view not loaded
 * (onViewInitFinished(false)): the web views then run on the system engine, android.webkit. */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both run at once, inside the call; the SDK reports them later.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
