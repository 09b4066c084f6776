package app.report;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.os.BatterySipper;
import com.android.internal.os.BatteryStatsHelper;
import com.selrador.mdm.core.entity.AppPower;
import com.selrador.mdm.core.entity.AppTraffic;
import com.selrador.mdm.core.entity.AppUsage;
import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.UploadAppPowerEntity;
import com.selrador.mdm.core.entity.UploadAppTrafficEntity;
import com.selrador.mdm.core.entity.UploadAppUsageTimeEntity;
import com.selrador.mdm.core.exception.MdmException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import app.context.AppContext;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import app.network.api.IoDispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The daily reports TimeChangeWorker starts at their configured minute (u37f_2 kinds 13-15): per-app
 * traffic, battery use and foreground time over the last day, each sent in one request.
 */
public final class DeviceStatsReport {
    static final long DAY = 24L * 60 * 60 * 1000;

    private DeviceStatsReport() {
    }

    /** Wi-Fi and mobile bytes per uid, with the packages that share the uid. */
    public static void uploadTraffic() {
        Context context = AppContext.getInstance().context;
        long end = System.currentTimeMillis();
        long start = end - DAY;
        Map<Integer, long[]> bytes = new LinkedHashMap<>();
        NetworkStatsManager manager = context.getSystemService(NetworkStatsManager.class);
        if (manager != null) {
            // Index 0/1 are Wi-Fi sent/received, 2/3 mobile.
            sum(manager, ConnectivityManager.TYPE_WIFI, start, end, bytes, 0);
            sum(manager, ConnectivityManager.TYPE_MOBILE, start, end, bytes, 2);
        }
        PackageManager pm = context.getPackageManager();
        List<AppTraffic> apps = new ArrayList<>();
        for (Map.Entry<Integer, long[]> entry : bytes.entrySet()) {
            String[] packages = pm.getPackagesForUid(entry.getKey());
            String list = packages == null ? "" : TextUtils.join(",", packages);
            String name = packages == null ? String.valueOf(entry.getKey()) : label(pm, packages[0]);
            long[] b = entry.getValue();
            apps.add(new AppTraffic(entry.getKey(), name, list, b[0], b[1], b[2], b[3]));
        }
        send(new UploadAppTrafficEntity(start, end, apps, false),
                IoDispatchers.getApi()::uploadTrafficStatistics);
    }

    /** Battery drain per uid since the last charge, in whole mAh. */
    public static void uploadPower() {
        Context context = AppContext.getInstance().context;
        BatteryStatsHelper helper = new BatteryStatsHelper(context, false);
        helper.create(null);
        helper.refreshStats(0, null);
        PackageManager pm = context.getPackageManager();
        List<AppPower> apps = new ArrayList<>();
        for (BatterySipper sipper : helper.getUsageList()) {
            String[] packages = pm.getPackagesForUid(sipper.uid);
            String list = packages == null ? "" : TextUtils.join(",", packages);
            String top = TextUtils.isEmpty(sipper.packageWithHighestDrain) ? String.valueOf(sipper.uid) : sipper.packageWithHighestDrain;
            apps.add(new AppPower(sipper.uid, label(pm, top), list, Math.round(sipper.totalPowerMah)));
        }
        send(new UploadAppPowerEntity(System.currentTimeMillis(), apps, false),
                IoDispatchers.getApi()::reportPowerConsumption);
    }

    /** Foreground time per package over the last day; packages not used are left out. */
    public static void uploadUsageTime() {
        Context context = AppContext.getInstance().context;
        long end = System.currentTimeMillis();
        long start = end - DAY;
        Map<String, Long> times = new LinkedHashMap<>();
        UsageStatsManager manager = context.getSystemService(UsageStatsManager.class);
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, start, end);
        if (stats != null) {
            for (UsageStats s : stats) {
                if (s.getTotalTimeInForeground() > 0) {
                    times.merge(s.getPackageName(), s.getTotalTimeInForeground(), Long::sum);
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        List<AppUsage> apps = new ArrayList<>();
        for (Map.Entry<String, Long> entry : times.entrySet()) {
            apps.add(new AppUsage(label(pm, entry.getKey()), entry.getKey(), entry.getValue()));
        }
        send(new UploadAppUsageTimeEntity(start, end, apps, false),
                IoDispatchers.getApi()::reportUsageTime);
    }

    private static void sum(NetworkStatsManager manager, int type, long start, long end, Map<Integer, long[]> bytes, int at) {
        try (NetworkStats stats = manager.querySummary(type, null, start, end)) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats != null && stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                long[] b = bytes.computeIfAbsent(bucket.getUid(), k -> new long[4]);
                b[at] += bucket.getTxBytes();
                b[at + 1] += bucket.getRxBytes();
            }
        } catch (Exception e) {
            // Without PACKAGE_USAGE_STATS (or with no such network) that part stays zero.
            MdmDataUtils.logError("traffic unavailable: " + Log.getStackTraceString(e));
        }
    }

    private static String label(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private static void send(Object entity, BiFunction<String, Continuation, Object> request) {
        String body = new BaseRequestEntity(entity).toString();
        MdmDataUtils.logDebug(body);
        AppUtils.launchTask((Function1<Object, Object>) continuation -> request.apply(body, (Continuation) continuation),
                result -> Unit.INSTANCE, DeviceStatsReport::logFailure);
    }

    private static Unit logFailure(MdmException e) {
        MdmDataUtils.logError(Log.getStackTraceString(e));
        return Unit.INSTANCE;
    }
}
