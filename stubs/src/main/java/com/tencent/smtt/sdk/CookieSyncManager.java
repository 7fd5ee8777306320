/* Stand-in for Tencent X5's CookieSyncManager (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit, whose CookieManager keeps the cookies). sync() writes the cookies out;
 * startSync/stopSync only say whether syncing is on, as the system engine syncs by itself. */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class CookieSyncManager {
    private static CookieSyncManager instance;
    private volatile boolean syncing;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }

    public void startSync() {
        syncing = true;
    }

    public void stopSync() {
        syncing = false;
    }

    public boolean isSyncing() {
        return syncing;
    }
}
