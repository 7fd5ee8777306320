/*
 * Writes the app's log lines under one tag, gated by a single shared switch. Each call checks
 * Config.logSwitch before doing any work, so a disabled logger does not build strings. init sets
 * the switch from the app's debuggable flag. getConfig hands out the same Config object, so a
 * later setLogSwitch call affects every logging call at once.
 */
package com.solvavex.utils.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's logger, over android.util.Log with the tag "MPLog". Logging is on for a debuggable
 * build once init has run; getConfig().setLogSwitch turns it on or off.
 */
public final class MPLog {

    private static final String TAG = "MPLog";
    /**
     * One Config shared by all calls from every thread.
     */
    private static final Config CONFIG = new Config();

    private MPLog() {
    }

    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Reads FLAG_DEBUGGABLE from the app's manifest, so a non-debuggable build stops logging
        // once init runs. A null ApplicationInfo turns logging off.
        CONFIG.setLogSwitch(info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * The arguments are joined with single spaces. For example, d("id", 42, null) logs "id 42
     * null".
     */
    public static void d(Object... contents) {
        if (CONFIG.logSwitch) {
            Log.d(TAG, join(contents));
        }
    }

    public static void i(Object... contents) {
        if (CONFIG.logSwitch) {
            Log.i(TAG, join(contents));
        }
    }

    public static void e(Object... contents) {
        if (CONFIG.logSwitch) {
            Log.e(TAG, join(contents));
        }
    }

    /**
     * Logs a JSON object or array indented; other text as it is.
     */
    public static void json(String json) {
        if (!CONFIG.logSwitch) {
            return;
        }
        // A null argument is logged as "null". The text is trimmed so leading whitespace does not
        // hide an opening brace or bracket.
        String text = json == null ? "null" : json.trim();
        try {
            if (text.startsWith("{")) {
                // toString(2) indents each nesting level by two spaces.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // Not JSON after all: logged unchanged.
        }
        Log.d(TAG, text);
    }

    private static String join(Object[] contents) {
        // contents is null only when a caller passes an explicit null array, as in d((Object[])
        // null). Calling d() with no arguments logs an empty message.
        if (contents == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(contents[i]);
        }
        return builder.toString();
    }

    public static final class Config {
        /**
         * volatile so a change made on one thread is seen by loggers on others. It starts true, so
         * logging is on until init runs.
         */
        private volatile boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
