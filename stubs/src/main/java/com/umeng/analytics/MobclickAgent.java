/* Stand-in for Umeng's MobclickAgent (analytics service; needs Umeng's servers). Sends nothing, and
 * nothing reads back the settings and events the app reports: each call is a no-op. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> attributes) {
    }
}
