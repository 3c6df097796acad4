// Stand-in for Baidu location (com.baidu.location): the SDK is not served by the Maven registry.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the device position as Android's LocationManager gives it, on the main thread.
 * start() reports the newest last known location of the enabled providers, then listens for
 * updates: every scanSpan ms when it is 1000 or more, else only until the first fix (and not at
 * all when a last known location was found). With no enabled provider, or without the location
 * permission, a failure with coordinates 0,0 is reported.
 */
public final class LocationClient {
    /** locType of a failure: no position could be had. */
    private static final int TYPE_NO_FIX = 62;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean oneShot = option.scanSpan < 1000;
            if (oneShot && fixDelivered) {
                return;
            }
            fixDelivered = true;
            boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
            // Coordinates pass through as LocationManager gives them (WGS84), while the Baidu SDK
            // converts to its configured coordinate type (GCJ-02 by default), so the same place
            // can come out at a different position.
            deliver(new BDLocation(location.getLatitude(), location.getLongitude(),
                    gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation));
            if (oneShot) {
                stopUpdates();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Set by the first fresh fix after start(); a one-shot start reports only that one. */
    private boolean fixDelivered;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        fixDelivered = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            post(new BDLocation(0, 0, TYPE_NO_FIX));
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                post(new BDLocation(best.getLatitude(), best.getLongitude(), BDLocation.TypeOffLineLocation));
            } else if (providers.isEmpty()) {
                post(new BDLocation(0, 0, TYPE_NO_FIX));
            }
            boolean periodic = option.scanSpan >= 1000;
            if (periodic || best == null) {
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0f,
                            updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            post(new BDLocation(0, 0, TYPE_NO_FIX));
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
        stopUpdates();
    }

    private void stopUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    private void post(final BDLocation location) {
        main.post(() -> deliver(location));
    }

    private void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
