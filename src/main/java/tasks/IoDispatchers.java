/*
 * Gathers device reports and hands each to AppUtils.launchTask as a request function plus success
 * and failure callbacks. Most uploads serialize their payload to a string up front, wrap the
 * suspend API call in a lambda, and log the outcome through logDone and logFailure. Traffic and
 * usage time cover the rolling 24 hours before the call. Location upload is handed to
 * GpsLocationListener. No state is shared between calls.
 */
package tasks;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mdm.core.entity.AppPower;
import com.selrador.mdm.core.entity.AppTraffic;
import com.selrador.mdm.core.entity.AppUsage;
import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.ImeiParamsEntity;
import com.selrador.mdm.core.entity.UploadAppPowerEntity;
import com.selrador.mdm.core.entity.UploadAppTrafficEntity;
import com.selrador.mdm.core.entity.UploadAppUsageTimeEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import app.receiver.GpsLocationListener;
import app.tallerel.RequestDispatchLambda;

/**
 * The uploads that the server's commands and the boot worker start by name. Each runs through
 * the request launcher; a failure is logged and the data stays for the next round.
 */
public final class IoDispatchers {
    /**
     * 86,400,000 ms. Subtracted from the current time, it gives a rolling 24-hour window, not a
     * calendar day.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private IoDispatchers() {
    }

    /**
     * Unlike the other uploads, the request and both callbacks here are RequestDispatchLambda
     * instances, so what is sent and what happens on success or failure is decided inside them.
     */
    public static void uploadDeviceInfo() {
        Context context = AppContext.getInstance().context;
        BaseRequestEntity request = new BaseRequestEntity(DeviceInfoHelper.getDeviceEntity(context));
        // Logged before the launch, so the payload shows up in the log whatever the outcome.
        MdmDataUtils.logInfo("device info: " + request);
        AppUtils.launchTask(new RequestDispatchLambda(request, null, 4), new RequestDispatchLambda(13), new RequestDispatchLambda(14));
    }

    // The status is the online report: the server learns the device is up and reachable.
    public static void uploadDeviceStatus() {
        // Here the body is ImeiParamsEntity's own string, not wrapped in a BaseRequestEntity.
        String body = new ImeiParamsEntity().toString();
        // The lambda is the Java form of a Kotlin suspend call: it receives the launcher's
        // Continuation and passes it on as the API method's last argument.
        // app.network.api.IoDispatchers is a different class with the same simple name, which is
        // why it is fully qualified.
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().reportOnline(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    /**
     * Sends the device's own settings to the server as a clone profile, the same message a
     * mother device builds (CloneEntityTask), so the server can hand it on to other devices.
     */
    public static void syncClone() {
        Context context = AppContext.getInstance().context;
        // Only the message entity is filled in; the other three CloneEntity arguments are null.
        CloneEntity clone = new CloneEntity(DeviceInfoHelper.buildMessageEntity(context), null, null, null);
        String body = new BaseRequestEntity(clone).toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().uploadClone(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    // The stored fixes go up through GpsLocationListener, which also stores them.
    public static void uploadLocation() {
        GpsLocationListener.uploadPending();
    }

    // The timed reports (TimeChangeWorker, at their set minute once a day) each cover the day up to now.
    public static void uploadAppTraffic() {
        Context context = AppContext.getInstance().context;
        long end = System.currentTimeMillis();
        long start = end - DAY_MS;
        // Keyed by uid, so rows come out in ascending uid order. Each value holds {wifi tx, wifi
        // rx, mobile tx, mobile rx}.
        Map<Integer, long[]> bytes = new TreeMap<>();
        NetworkStatsManager stats = context.getSystemService(NetworkStatsManager.class);
        // Index t picks the slot pair. For t=0 (wifi), a bucket with 100 tx bytes adds 100 to
        // row[0]. For t=1 (mobile), it adds to row[2].
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int t = 0; t < types.length; t++) {
            // The resource expression is inside the try. A null manager or a failed query for one
            // network type is therefore logged, and the other type is still counted.
            try (NetworkStats summary = stats.querySummary(types[t], null, start, end)) {
                // One Bucket is reused; getNextBucket overwrites it. A uid can appear in several
                // buckets, so the byte counts are added, not assigned.
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (summary.getNextBucket(bucket)) {
                    long[] row = bytes.computeIfAbsent(bucket.getUid(), uid -> new long[4]);
                    row[2 * t] += bucket.getTxBytes();
                    row[2 * t + 1] += bucket.getRxBytes();
                }
            } catch (Exception e) {
                MdmDataUtils.logError(e.toString());
            }
        }
        List<AppTraffic> apps = new ArrayList<>();
        for (Map.Entry<Integer, long[]> row : bytes.entrySet()) {
            // A shared uid maps to several packages. A uid without packages gives null.
            String[] packages = context.getPackageManager().getPackagesForUid(row.getKey());
            // The first package names the app. A uid of 1234 with no package falls back to the
            // text "1234".
            String first = packages == null || packages.length == 0 ? String.valueOf(row.getKey()) : packages[0];
            // With a null result the list is the uid text. With an empty array, join yields an
            // empty string.
            String appList = packages == null ? first : TextUtils.join(",", packages);
            long[] b = row.getValue();
            apps.add(new AppTraffic(row.getKey(), util.AppUtils.getAppName(first), appList, b[0], b[1], b[2], b[3]));
        }
        String body = new BaseRequestEntity(new UploadAppTrafficEntity(start, end, apps, false)).toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().uploadTrafficStatistics(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    // MdmManager gives each app's drain as {package, "<n>mAh"}.
    public static void uploadPowerConsumption() {
        List<AppPower> apps = new ArrayList<>();
        for (String[] row : MdmManager.getInstance().getAppPowerUsage()) {
            // Keeps only the digits, so "12mAh" becomes "12" and then 12. A value without digits
            // counts as 0.
            String digits = row[1].replaceAll("[^0-9]", "");
            long mah = digits.isEmpty() ? 0 : Long.parseLong(digits);
            // The uid is looked up from the package name with util.AppUtils, not the launcher
            // class of the same simple name.
            apps.add(new AppPower(util.AppUtils.getUid(row[0]), util.AppUtils.getAppName(row[0]), row[0], mah));
        }
        // The report carries one timestamp instead of a start and end window.
        String body = new BaseRequestEntity(new UploadAppPowerEntity(System.currentTimeMillis(), apps, false)).toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().reportPowerConsumption(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    public static void uploadUsageTime() {
        Context context = AppContext.getInstance().context;
        long end = System.currentTimeMillis();
        long start = end - DAY_MS;
        List<AppUsage> apps = new ArrayList<>();
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        // The map is keyed by package and holds stats aggregated over the window.
        for (UsageStats stats : usage.queryAndAggregateUsageStats(start, end).values()) {
            // Apps with no foreground time in the window are left out.
            if (stats.getTotalTimeInForeground() > 0) {
                apps.add(new AppUsage(util.AppUtils.getAppName(stats.getPackageName()), stats.getPackageName(), stats.getTotalTimeInForeground()));
            }
        }
        String body = new BaseRequestEntity(new UploadAppUsageTimeEntity(start, end, apps, false)).toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().reportUsageTime(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    /**
     * Returns Unit.INSTANCE because a Kotlin Function1 implemented from Java must return a value.
     */
    private static Unit logDone(Object response) {
        MdmDataUtils.logDebug("uploaded: " + response);
        return Unit.INSTANCE;
    }

    /**
     * Only the stack trace is logged; nothing is retried here.
     */
    private static Unit logFailure(MdmException e) {
        MdmDataUtils.logError(Log.getStackTraceString(e));
        return Unit.INSTANCE;
    }
}
