// Stand-in for AMap's AMapLocation (com.amap.api:location, not served): a position from Android's LocationManager with AMap's error code and source type.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * A position as the app reads it: android.location.Location plus an error code (0 = a real fix)
 * and a source type. The callers treat type 1 as GPS, 5 and 6 as network fixes and 4 as a cached
 * one (LocationSmoother).
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider is on, or none gave a position in time. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;

    private int errorCode;
    private int locationType;

    /** A fix from the given provider; {@code cached} marks a last-known position. */
    public AMapLocation(Location location, boolean cached) {
        super(location);
        if (cached) {
            locationType = LOCATION_TYPE_FIX_CACHE;
        } else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            locationType = LOCATION_TYPE_GPS;
        } else {
            // The platform's network provider uses Wi-Fi, then cells.
            locationType = LOCATION_TYPE_WIFI;
        }
    }

    /** A failure with no position. */
    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
