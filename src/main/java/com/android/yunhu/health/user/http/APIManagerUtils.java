/*
 * Lazily creates one shared request facade, using double-checked locking on a private lock object;
 * callers reach every endpoint through getInstance().
 */
package com.android.yunhu.health.user.http;

public class APIManagerUtils extends HttpRequestManager {

    private static APIManagerUtils instance;
    private static Object key = new Object();

    public static APIManagerUtils getInstance() {
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new APIManagerUtils();
                }
            }
        }
        return instance;
    }

    private APIManagerUtils() {

    }
}
