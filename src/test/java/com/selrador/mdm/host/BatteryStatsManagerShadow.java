package com.selrador.mdm.host;

import android.os.BatteryStatsManager;
import android.os.BatteryUsageStats;
import android.os.BatteryUsageStatsQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's battery stats answer each query with the usage since the last full charge;
 * Robolectric's binder answers null. This host has drawn on no battery: each answer holds no app.
 */
@Implements(BatteryStatsManager.class)
public class BatteryStatsManagerShadow {
    @Implementation
    protected List<BatteryUsageStats> getBatteryUsageStats(List<BatteryUsageStatsQuery> queries) {
        List<BatteryUsageStats> stats = new ArrayList<>();
        for (int i = 0; i < queries.size(); i++) {
            stats.add(new BatteryUsageStats.Builder(new String[0]).build());
        }
        return stats;
    }
}
