/* Stand-in for ARouter's Postcard (Alibaba ARouter, can't run on the JVM): a route path plus the extras
 * and intent flags to send with it; navigation() hands it to the stand-in ARouter. */
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    /** Flags value meaning "none set" (what RouterUtil passes by default). */
    public static final int NO_FLAGS = -1;

    private final String path;
    private final Bundle extras = new Bundle();
    private int flags = NO_FLAGS;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Puts the bundle under one key (the target reads getBundleExtra(key)). */
    public Postcard withBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    /** Merges the bundle's entries into the extras. */
    public Postcard with(Bundle bundle) {
        // ARouter's Postcard instead takes the given bundle as its extras, dropping any set
        // earlier.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Object navigation() {
        return ARouter.getInstance().navigation(null, this);
    }
}
