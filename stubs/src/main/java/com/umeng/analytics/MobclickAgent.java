/* Stand-in for Umeng's MobclickAgent (analytics service; needs Umeng's servers). Records the settings and
 * every event the app reports, in order, for a test to read; sends nothing. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /** One reported event: its id and its attributes. */
    public static final class Event {
        public final String eventId;
        public final Map<String, Object> attributes;

        Event(String eventId, Map<String, Object> attributes) {
            this.eventId = eventId;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return eventId + attributes;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static volatile boolean catchUncaughtExceptions = true;
    private static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> attributes) {
        synchronized (events) {
            events.add(new Event(eventId, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
        }
    }

    /** The events reported so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public static void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    public static boolean isCatchUncaughtExceptions() {
        return catchUncaughtExceptions;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }
}
