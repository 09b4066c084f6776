/*
 * Builds a per-app battery drain list from the system battery statistics. It loads and refreshes
 * BatteryStatsHelper for the current user profiles, drops entries with no owning package, and
 * keeps one entry per package name. Each row is a two-element string array holding the package
 * name and its whole-number milliamp-hours with a unit suffix.
 */
package app.battery;

import android.content.Context;
import android.os.UserManager;
import android.text.TextUtils;

import com.android.internal.os.BatterySipper;
import com.android.internal.os.BatteryStatsHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import text.UnitStrings;

import kotlin.jvm.internal.Intrinsics;

import app.policy2.SystemPermissionHelper;

public class BatteryUsageProvider extends SystemPermissionHelper {

    public BatteryUsageProvider(int type) {
        super(type);
    }

    @Override
    public final List getBatteryUsage() {
        // The pattern "#0" formats with no decimal places, so a drain of 12.6 mAh becomes "13".
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        BatteryStatsHelper batteryStatsHelper = new BatteryStatsHelper((Context) this.context, false);
        // create must run before refreshStats, and clearStats drops any cached statistics so the
        // refresh below recomputes them.
        batteryStatsHelper.create(null);
        batteryStatsHelper.clearStats();
        UserManager userManager = (UserManager) ((Context) this.context).getSystemService(UserManager.class);
        // If UserManager is unavailable, a null profile list is passed rather than failing here.
        batteryStatsHelper.refreshStats(0, userManager != null ? userManager.getUserProfiles() : null);
        List usageList = batteryStatsHelper.getUsageList();
        ArrayList arrayList = new ArrayList();
        // Holds the package names already emitted, so the contains check below gives a first-wins
        // dedup in usage-list order.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Intrinsics.checkNotNull(usageList);
        Iterable iterable = (Iterable) usageList;
        ArrayList arrayList2 = new ArrayList();
        for (Object element : iterable) {
            // TextUtils.isEmpty treats null and "" alike, so entries with no attributed package
            // never reach the dedup loop.
            if (!TextUtils.isEmpty(((BatterySipper) element).packageWithHighestDrain)) {
                arrayList2.add(element);
            }
        }
        // One entry per package, keeping the first one reported
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            BatterySipper batteryEntry2 = (BatterySipper) it.next();
            String str2 = batteryEntry2.packageWithHighestDrain;
            // Example: for entries A 30.2, B 4.0 and A 5.0, the loop emits A with "30" and B with
            // "4", and the second A is skipped. Because of the filter above, str2 is non-empty
            // here, so the null check passes.
            if (!linkedHashSet.contains(str2)) {
                Intrinsics.checkNotNullExpressionValue(str2, "packageWithHighestDrain");
                linkedHashSet.add(str2);
                String packageWithHighestDrain = batteryEntry2.packageWithHighestDrain;
                String format = decimalFormat.format(batteryEntry2.totalPowerMah);
                // UnitStrings.appendUnit joins the rounded value with "mAh" to make the second
                // element of the row.
                arrayList.add(new String[]{packageWithHighestDrain, UnitStrings.appendUnit(format, "mAh")});
            }
        }
        // The list is empty when no usage entry names a package.
        return arrayList;
    }
}
