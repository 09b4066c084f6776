// Stand-in for AMap's AMapLocationClient (com.amap.api:location, not served): positions from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the GPS and network providers for positions and reports them to the listener on the main
 * thread. One-shot mode reports one position (or one failure after the option's timeout) and then
 * stops; continuous mode reports every update at the option's interval until stopLocation().
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    /** How old a last-known position may be to answer a one-shot request at once. */
    private static final long CACHE_MAX_AGE_MS = 30_000L;
    private static final long LATEST_WINDOW_MS = 3_000L;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> active = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private AMapLocation best;

    private final Runnable timeout = () -> {
        if (started) {
            stopLocation();
            deliver(new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_LOCATION));
        }
    };

    private final Runnable deliverBest = () -> {
        if (started && best != null) {
            AMapLocation result = best;
            stopLocation();
            deliver(result);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            stopLocation();
        }
        started = true;
        best = null;
        if (locationManager == null) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return;
        }
        try {
            if (option.isOnceLocation() && option.isLocationCacheEnable()) {
                Location cached = freshestKnown(providers);
                if (cached != null) {
                    stopLocation();
                    deliver(new AMapLocation(cached, true));
                    return;
                }
            }
            boolean once = option.isOnceLocation();
            long interval = once ? 0L : Math.max(1000L, option.getInterval());
            // Here gpsFirst also applies to continuous requests, while the AMap SDK applies it
            // only to one-shot, high-accuracy requests.
            if (option.isGpsFirst() && providers.contains(LocationManager.GPS_PROVIDER) && providers.size() > 1) {
                request(LocationManager.GPS_PROVIDER, interval);
                // The network provider joins if GPS has given nothing within a third of the timeout.
                handler.postDelayed(() -> {
                    if (started && best == null) {
                        request(LocationManager.NETWORK_PROVIDER, interval);
                    }
                }, option.getHttpTimeOut() / 3);
            } else {
                for (String provider : providers) {
                    request(provider, interval);
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            stopLocation();
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        if (option.isOnceLocation()) {
            // A one-shot request here fails with error 13 once httpTimeOut passes without a fix.
            // In the AMap SDK that option sets the timeout of its network requests instead.
            handler.postDelayed(timeout, option.getHttpTimeOut());
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(deliverBest);
        if (locationManager != null) {
            for (LocationListener l : active) {
                locationManager.removeUpdates(l);
            }
        }
        active.clear();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location freshestKnown(List<String> providers) {
        Location freshest = null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && System.currentTimeMillis() - known.getTime() <= CACHE_MAX_AGE_MS
                    && (freshest == null || known.getTime() > freshest.getTime())) {
                freshest = known;
            }
        }
        return freshest;
    }

    private void request(String provider, long interval) {
        LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onFix(new AMapLocation(location, false));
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
        active.add(l);
        locationManager.requestLocationUpdates(provider, interval, 0f, l, Looper.getMainLooper());
    }

    private void onFix(AMapLocation location) {
        if (!started) {
            return;
        }
        if (!option.isOnceLocation()) {
            deliver(location);
            return;
        }
        if (!option.isOnceLocationLatest()) {
            stopLocation();
            deliver(location);
            return;
        }
        if (best == null) {
            handler.removeCallbacks(timeout);
            handler.postDelayed(deliverBest, LATEST_WINDOW_MS);
        }
        if (best == null || location.getAccuracy() < best.getAccuracy()) {
            best = location;
        }
    }

    private void fail(int errorCode) {
        started = false;
        // Reported after the caller's startLocation() has returned, as a real result would be.
        handler.post(() -> deliver(new AMapLocation(LocationManager.GPS_PROVIDER, errorCode)));
    }

    private void deliver(AMapLocation location) {
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(location);
        }
    }
}
