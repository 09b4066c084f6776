// Stand-in for the hidden com.android.internal.os.BatteryStatsHelper, removed from the framework in Android 12: per-app battery use read from BatteryStatsManager.
package com.android.internal.os;

import android.content.Context;
import android.os.BatteryStatsManager;
import android.os.BatteryUsageStats;
import android.os.Bundle;
import android.os.UidBatteryConsumer;
import android.os.UserHandle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The old helper's calling pattern (create, clearStats, refreshStats, getUsageList) over the
 * BatteryStatsManager that replaced it: each refresh reads the usage since the last full charge,
 * one BatterySipper per uid, largest first. Needs the BATTERY_STATS permission (a system app).
 */
public class BatteryStatsHelper {
    private static final String TAG = "BatteryStatsHelper";

    private final Context context;
    private final List<BatterySipper> usageList = new ArrayList<>();

    /** {@code collectBatteryBroadcast} has no use any more: the manager reads the stats itself. */
    public BatteryStatsHelper(Context context, boolean collectBatteryBroadcast) {
        this.context = context;
    }

    public void create(Bundle icicle) {
        usageList.clear();
    }

    public void clearStats() {
        usageList.clear();
    }

    /**
     * Reads the stats again. Only "since charged" exists now, so {@code statsType} is not used;
     * {@code asUsers}, when given, keeps the uids of those users only.
     */
    public void refreshStats(int statsType, List<UserHandle> asUsers) {
        usageList.clear();
        BatteryStatsManager manager = context.getSystemService(BatteryStatsManager.class);
        if (manager == null) {
            return;
        }
        try (BatteryUsageStats stats = manager.getBatteryUsageStats()) {
            for (UidBatteryConsumer consumer : stats.getUidBatteryConsumers()) {
                int uid = consumer.getUid();
                if (asUsers != null && !asUsers.contains(UserHandle.getUserHandleForUid(uid))) {
                    continue;
                }
                usageList.add(new BatterySipper(uid, consumer.getPackageWithHighestDrain(), consumer.getConsumedPower()));
            }
        } catch (Exception e) {
            // Without the permission, or with the battery service down, the list stays empty.
            Log.w(TAG, "battery usage unavailable", e);
        }
        usageList.sort(Comparator.comparingDouble((BatterySipper s) -> s.totalPowerMah).reversed());
    }

    public List<BatterySipper> getUsageList() {
        return usageList;
    }
}
