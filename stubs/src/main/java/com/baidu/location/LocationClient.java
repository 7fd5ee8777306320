/* Stand-in for Baidu location's LocationClient (a location device and service, not on this host).
 * start(), restart() and requestLocation() (while started) each deliver one fix to the registered
 * listeners, on the main thread as the SDK does: the location a test or setting gave with
 * setDeviceLocation, or, with none given, a "no fix" result (locType TypeCriteriaException, no
 * coordinates or address), which is what the SDK reports when it can't locate. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation deviceLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** For tests/settings: where the device is; null (the default) means it can't get a fix. */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public static BDLocation getDeviceLocation() {
        return deviceLocation;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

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

    public synchronized boolean isStarted() {
        return started;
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
        BDLocation given = deviceLocation;
        final BDLocation fix;
        if (given != null) {
            fix = new BDLocation(given);
            if (fix.getCoorType() == null) {
                fix.setCoorType(option.getCoorType());
            }
        } else {
            fix = new BDLocation();
            fix.setLocType(BDLocation.TypeCriteriaException);
        }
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
