/* Stand-in for Baidu location's LocationClient (a location device and service, not on this host).
 * start(), restart() and requestLocation() (while started) each deliver one fix to the registered
 * listeners, on the main thread as the SDK does: the location a test gives with setLocation, else a
 * "no fix" result (locType TypeCriteriaException, no coordinates or address), which is what the SDK
 * reports when it can't locate. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation givenLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    /** Test hook: the location every client delivers from now on; null for no fix. */
    public static void setLocation(BDLocation location) {
        givenLocation = location;
    }

    /**
     * The context is ignored; the SDK's client starts its location service with it.
     */
    public LocationClient(Context context) {
    }

    /** The options change nothing in a client that can't locate: a no-op. */
    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers one fix even if the options set a scan span; the SDK keeps reporting at that
     * interval.
     */
    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        deliver();
    }

    public void stop() {
        synchronized (this) {
            started = false;
        }
    }

    public void restart() {
        synchronized (this) {
            started = true;
        }
        deliver();
    }

    /** Asks for one fix; like the SDK, only while the client is started. */
    public void requestLocation() {
        synchronized (this) {
            if (!started) {
                return;
            }
        }
        deliver();
    }

    private void deliver() {
        BDLocation given = givenLocation;
        final BDLocation fix = given != null ? given : new BDLocation();
        if (given == null) fix.setLocType(BDLocation.TypeCriteriaException);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<BDAbstractLocationListener> now;
            synchronized (LocationClient.this) {
                if (!started) {
                    return;
                }
                now = new ArrayList<>(listeners);
            }
            for (BDAbstractLocationListener l : now) {
                l.onReceiveLocation(fix);
            }
        });
    }
}
