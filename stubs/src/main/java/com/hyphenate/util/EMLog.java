/* Stand-in for Easemob (Hyphenate) IM's EMLog: writes to the Android log. */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
