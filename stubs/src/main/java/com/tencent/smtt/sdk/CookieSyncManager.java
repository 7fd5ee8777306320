/* Stand-in for Tencent X5's CookieSyncManager (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit, whose CookieManager keeps and syncs the cookies by itself). stopSync is
 * therefore a no-op. */
package com.tencent.smtt.sdk;

public final class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    /**
     * Created on first use here; the SDK throws unless createInstance ran first.
     */
    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public void stopSync() {
    }
}
