/* Stand-in for AndroidAutoSize 1.2 (me.jessyan; not served by the registry): its log helper. */
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    /**
     * Always logs, unlike AndroidAutoSize, which logs only once its debug switch is on.
     */
    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
