/* Stand-in for Tencent MMKV (native-only, can't run on the JVM): a key-value store kept in the app's
 * SharedPreferences file "mmkv_default". Besides MMKV's own encode/decode calls it offers the
 * SharedPreferences-style getters and putters the app uses (as MMKV does), and every write is stored at
 * once (no commit/apply needed). The preferences are looked up from the context of the latest
 * initialize() call on each access, so a new Application (a new test) gets its own store even though
 * callers keep the instance from defaultMMKV(). */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static final String FILE_NAME = "mmkv_default";
    private static volatile Context appContext;
    private static final MMKV DEFAULT = new MMKV();

    private MMKV() {
    }

    /** Returns the root directory, as MMKV does; here the app's shared_prefs directory holds the data. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        // MMKV's own initialize answers a mmkv folder under the files directory instead.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return DEFAULT;
    }

    /**
     * Each value keeps the type it was written with, so reading a key through a getter of another
     * type throws ClassCastException from SharedPreferences; MMKV keeps no type and does not throw
     * there.
     */
    private SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // ---- MMKV's own API ----

    public boolean encode(String key, String value) {
        // Always reports success, while MMKV's encode answers false when a write fails.
        prefs().edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
        return true;
    }

    /** Doubles are kept as their exact bit pattern (SharedPreferences has no double). */
    public boolean encode(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        SharedPreferences p = prefs();
        return p.contains(key) ? Double.longBitsToDouble(p.getLong(key, 0L)) : defaultValue;
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }

    // ---- SharedPreferences-style calls; each write is stored at once ----

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public MMKV putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return this;
    }

    public MMKV remove(String key) {
        prefs().edit().remove(key).apply();
        return this;
    }
}
