// Stand-in for the hidden com.android.internal.os.BatterySipper, removed from the framework in Android 12: one app's share of the battery.
package com.android.internal.os;

/** One uid's battery use as BatteryStatsHelper reports it. */
public class BatterySipper {
    public final int uid;
    /** The package of the uid that drew the most, or null for uids without one. */
    public String packageWithHighestDrain;
    public double totalPowerMah;

    public BatterySipper(int uid, String packageWithHighestDrain, double totalPowerMah) {
        this.uid = uid;
        this.packageWithHighestDrain = packageWithHighestDrain;
        this.totalPowerMah = totalPowerMah;
    }
}
