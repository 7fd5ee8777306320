/* Stand-in for Tencent X5's QbSdk (sets up the X5 core, a native engine that can't run on the JVM). As the
 * SDK does on a device without the X5 core, it reports the core set up and the X5 view not loaded
 * (onViewInitFinished(false)): the web views then run on the system engine, android.webkit. */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static final Map<String, Object> tbsSettings = new HashMap<>();
    private static volatile boolean downloadWithoutWifi;
    private static volatile boolean initialized;

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        synchronized (tbsSettings) {
            tbsSettings.putAll(settings);
        }
    }

    public static void setDownloadWithoutWifi(boolean flag) {
        downloadWithoutWifi = flag;
    }

    /** The X5 core is never loaded here. */
    public static boolean isTbsCoreInited() {
        return false;
    }

    public static boolean isX5EnvironmentInitialized() {
        return initialized;
    }
}
