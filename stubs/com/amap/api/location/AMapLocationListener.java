// Stand-in for AMap's AMapLocationListener (com.amap.api:location, not served): receives each position or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    /** A position, or a failure when getErrorCode() is not 0. */
    void onLocationChanged(AMapLocation location);
}
