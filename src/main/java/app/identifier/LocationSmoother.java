/*
 * Filters consecutive AMapLocation fixes so that a satellite fix jumping farther than speed and
 * accuracy allow is replaced by the previous accepted fix. It also rewrites a LocationRecord's
 * location type depending on whether its time lies in TimeWindow's special window. filter keeps
 * lastLocation and lastElapsedTime between calls, and reset clears them along with lastFix,
 * firstTime and fixTime.
 */
package app.identifier;

import android.os.SystemClock;

import com.amap.api.location.AMapLocation;

public final class LocationSmoother {
    public LocationRecord lastFix = null;

    public long firstTime = 0;
    public long fixTime = 0;

    public boolean enabled = true; //是否启用特殊时段功能
    public int locationType = 0;   //替换的定位类型
    public long lastFixTime = 0;
    public AMapLocation lastLocation = null;
    public long lastElapsedTime = 0;

    public LocationSmoother() {
    }
    
    public final AMapLocation filter(AMapLocation value) {
        if (ByteUtil.isValidLocation(value)) {
            // On the first call lastElapsedTime is 0, so the gap equals the device uptime and the
            // fix usually passes straight through. Any gap over 5 s returns the fix without
            // storing it as lastLocation.
            long lastElapsedTimeDelta = SystemClock.elapsedRealtime() - this.lastElapsedTime;
            this.lastElapsedTime = android.os.SystemClock.elapsedRealtime();
            if (lastElapsedTimeDelta > 5000L) {
                return value;
            }
            if (this.lastLocation == null) {
                this.lastLocation = value;
                return value;
            }

            // 仅对卫星定位类型做检查
            if (
                    1 == this.lastLocation.getLocationType()
                            || "gps".equalsIgnoreCase(this.lastLocation.getProvider())
            ) {
                if (this.lastLocation.getAltitude() == value.getAltitude() && this.lastLocation.getLongitude() == value.getLongitude()) {
                    this.lastLocation = value;
                    return value;
                }

                long timeDeltaMs = Math.abs(value.getTime() - this.lastLocation.getTime());
                // 时间间隔超过30秒就不再比较
                if (30000L < timeDeltaMs) {
                    this.lastLocation = value;
                    return value;
                }

                // Mean speed times elapsed seconds: (v1 + v2) / 2 multiplied by ms / 1000, folded
                // into a single division by 2000.
                float avgSpeed = (this.lastLocation.getSpeed() + value.getSpeed()) * (float) timeDeltaMs / 2000.0F;
                float distance = ByteUtil.distanceBetween(value, this.lastLocation);
                // Example: accuracies 10 and 20 with speeds 10 and 20 over 2000 ms give 60 + 30,
                // and adding 3000 makes a limit of 3090. A distance of 4000 returns the previous
                // fix and leaves lastLocation unchanged, so later fixes are still compared with
                // the last accepted one.
                float totalRadius2x = (this.lastLocation.getAccuracy() + value.getAccuracy()) * 2.0F + avgSpeed;

                // 若两点之间距离大于速度平均值以及定位精度在2倍范围之外，则认为漂移，不使用这个点
                if (distance > totalRadius2x + 3000.0F) {
                    return this.lastLocation;
                }

                this.lastLocation = value;
                return value;
            }

            this.lastLocation = value;
            return value;
        }

        return value;
    }

    public final void reset() {
        this.lastFix = null;

        this.firstTime = 0;
        this.fixTime = 0;

        this.lastLocation = null;
        this.lastElapsedTime = 0;
    }

    /**
     * Inside the special window with enabled set, only types 5 and 6 change, to 4. Outside the
     * window, or when disabled, every valid record takes locationType, which defaults to 0.
     */
    public final void applyLocationType(LocationRecord location) {
        if (ByteUtil.isValidRecord(location)) {
            if (this.enabled && TimeWindow.isInSpecialWindow(location.getTime())) {
                if (location.getLocationType() == 5 || location.getLocationType() == 6) {
                    location.setLocationType(4);
                }
            } else {
                location.setLocationType(this.locationType);
            }
        }
    }
}
