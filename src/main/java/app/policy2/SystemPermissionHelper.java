/*
 * Provides permission and system-state helpers on the Context held by BaseService. It lists an
 * app's requested permissions whose protection equals 1 and builds a text report from stored
 * process crash records. It reads and writes the install and uninstall allow flags as persisted
 * system properties, grants or revokes runtime permissions along with extra app-op or notification
 * changes for some permission names, and summarises battery drain per UID. Most platform calls are
 * wrapped individually, so a failure is swallowed and the method either carries on or returns an
 * empty result.
 */
package app.policy2;

import android.app.AppOpsManager;
import android.app.INotificationManager;
import android.content.Context;
import android.os.BatteryStatsManager;
import android.os.BatteryUsageStats;
import android.os.Build;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.UidBatteryConsumer;
import android.text.TextUtils;

import com.selrador.mdm.core.room.ProcessCrashEntity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import api.SystemPermissionApi;
import util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import common.Logger;
import app.device4.SystemInfo;
import app.permission.Permissions;
import app.log.MdmDataUtils;
import service.BaseService;
import text.StringUtils;

public class SystemPermissionHelper extends BaseService implements SystemPermissionApi {
    public SystemPermissionHelper(int i) {
        super(i);
    }

    /**
     * A null packageName throws before the try block. After that, any failure such as an unknown
     * package yields an empty list instead of an exception. On success the list is mutable, but
     * the fallback Collections.EMPTY_LIST is immutable, so callers must not add to the result.
     */
    @Override
    public List getDangerousPermissions(String packageName) {
        Object result;
        Context context = (Context) this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            String[] requested = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
            if (requested != null) {
                ArrayList arrayList = new ArrayList();
                for (String permission : requested) {
                    Object matches;
                    try {
                        // Keeps only permissions whose protection value equals 1; other levels are
                        // dropped.
                        int protection = context.getPackageManager().getPermissionInfo(permission, 0).getProtection();
                        boolean z = true;
                        if (protection != 1) {
                            z = false;
                        }
                        matches = z;
                    } catch (Throwable e) {
                        matches = kotlin.ResultKt.createFailure(e);
                    }
                    // A permission whose info lookup throws counts as false and is left out, while
                    // the scan continues with the next one.
                    Boolean bool = Boolean.FALSE;
                    if (!(matches instanceof kotlin.Result.Failure)) {
                        bool = (Boolean) matches;
                    }
                    if (bool.booleanValue()) {
                        arrayList.add(permission);
                    }
                }
                result = kotlin.collections.CollectionsKt.toMutableList(arrayList);
            } else {
                result = Collections.EMPTY_LIST;
            }
        } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
        }
        // Acts as getOrDefault: a Failure from the outer try is replaced by the empty list.
        List list = Collections.EMPTY_LIST;
        if (result instanceof kotlin.Result.Failure) {
            result = list;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getOrDefault(...)");
        return (List) result;
    }

    /**
     * The report begins with a header built from Logger.getTag and the "Real Model" line taken
     * from SystemInfo.getBuildDeveloper, followed by a separator. If no crashes are stored, only
     * that header is returned.
     */
    public final String getCrashReport() {
        StringBuilder sb = new StringBuilder("");
        ArrayList allProcessCrashes = MdmDataUtils.getAllProcessCrashes();
        StringBuilder report = sb.append(Logger.getTag()).append("Real Model         : ".concat(SystemInfo.getBuildDeveloper()))
                .append("\n------------------------------------------------------------------------------------------------------\n");
        if (allProcessCrashes.isEmpty()) {
            String text = report.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        }
        for (ProcessCrashEntity processCrashEntity : (ArrayList<ProcessCrashEntity>) allProcessCrashes) {
            String appName = AppUtils.getAppName(processCrashEntity.getProcessName());
            String processName = processCrashEntity.getProcessName();
            int pid = processCrashEntity.getPid();
            long timeMillis = processCrashEntity.getTimeMillis();
            // per-thread cache of date formats keyed by pattern
            DateFormat format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
            // Each crash adds a block labelled app name, process name, process id, last crash time
            // (formatted as yyyy-MM-dd HH:mm:ss) and crash stack, closed by the same separator
            // line.
            report.append("应用名:" + appName + "\n进程名:" + processName + "\n进程号:" + pid
                    + "\n最后一次崩溃时间:" + format.format(new Date(timeMillis))
                    + "\n崩溃堆栈:\n" + processCrashEntity.getStackTrace()
                    + "\n------------------------------------------------------------------------------------------------------\n");
        }
        String text = report.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    /**
     * Returns false when the property is unset. The setters below store the text "true" or
     * "false", which getBoolean parses back.
     */
    public final boolean isAppInstallAllowed() {
        return SystemProperties.getBoolean("persist.mdm.appCanInstall", false);
    }

    public final boolean isAppUninstallAllowed() {
        return SystemProperties.getBoolean("persist.mdm.appCanUninstall", false);
    }

    public final void setAppInstallAllowed(boolean allowed) {
        SystemProperties.set("persist.mdm.appCanInstall", String.valueOf(allowed));
    }

    public final void setAppUninstallAllowed(boolean allowed) {
        SystemProperties.set("persist.mdm.appCanUninstall", String.valueOf(allowed));
    }

    /**
     * The runtime grant is attempted first, and its failure is swallowed so the app-op and
     * notification steps below still run. Each later step has its own try, so one failing step
     * does not stop the others.
     */
    public final void grantPermission(String packageName, String permissionName) {
        Context context = (Context) this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionName, "permissionName");
        try {
            context.getPackageManager().grantRuntimePermission(packageName, permissionName, Permissions.currentUser);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        // May be null, in which case every app-op branch is skipped; the notification branch does
        // not depend on it.
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        if (TextUtils.equals(permissionName, "android.permission.SYSTEM_ALERT_WINDOW") && appOpsManager != null) {
            try {
                // The uid comes from AppUtils.getUid(packageName) and is looked up again in each
                // branch.
                appOpsManager.setMode(24, AppUtils.getUid(packageName), packageName, 0);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (TextUtils.equals(permissionName, "android.permission.READ_PHONE_STATE") && appOpsManager != null) {
            try {
                appOpsManager.setMode(89, AppUtils.getUid(packageName), packageName, 0);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (TextUtils.equals(permissionName, "android.permission.READ_PHONE_STATE") & (Build.VERSION.SDK_INT >= 30) && appOpsManager != null) {
            try {
                appOpsManager.setMode(89, AppUtils.getUid(packageName), packageName, 0);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (TextUtils.equals(permissionName, "android.permission.MANAGE_EXTERNAL_STORAGE") && appOpsManager != null) {
            try {
                appOpsManager.setMode(92, AppUtils.getUid(packageName), packageName, 0);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        if (TextUtils.equals(permissionName, "android.permission.REQUEST_INSTALL_PACKAGES") && appOpsManager != null) {
            try {
                appOpsManager.setMode(66, AppUtils.getUid(packageName), packageName, 0);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        // Notifications are enabled through the notification service binder rather than an app op,
        // for the uid from AppUtils.getUid.
        if (TextUtils.equals(permissionName, "android.permission.POST_NOTIFICATIONS")) {
            try {
                INotificationManager.Stub.asInterface(ServiceManager.getService("notification")).setNotificationsEnabledForPackage(packageName, AppUtils.getUid(packageName), true);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
    }

    /**
     * Returns one two-element array per UID consumer: the package with the highest drain (or ""
     * when there is none) and the consumed power. The list is empty when the manager, the stats or
     * the consumer list is null.
     */
    @Override
    public List getBatteryUsage() {
        // The pattern "#0" rounds to a whole number, so a power of 12.6 becomes "13" before
        // StringUtils.appendUnit adds "mAh".
        NumberFormat decimalFormat = new DecimalFormat("#0");
        List arrayList = new ArrayList();
        BatteryStatsManager batteryStatsManager = ((Context) context).getSystemService(BatteryStatsManager.class);
        if (batteryStatsManager == null) {
            return arrayList;
        }
        BatteryUsageStats batteryUsageStats = batteryStatsManager.getBatteryUsageStats();
        if (batteryUsageStats == null) {
            return arrayList;
        }
        try {
            List<UidBatteryConsumer> consumers = batteryUsageStats.getUidBatteryConsumers();
            if (consumers == null) {
                return arrayList;
            }
            for (UidBatteryConsumer uidBatteryConsumer : consumers) {
                String packageWithHighestDrain = uidBatteryConsumer.getPackageWithHighestDrain();
                if (packageWithHighestDrain == null) {
                    packageWithHighestDrain = "";
                }
                arrayList.add(new String[]{packageWithHighestDrain, StringUtils.appendUnit(decimalFormat.format(uidBatteryConsumer.getConsumedPower()), "mAh")});
            }
        } finally {
            try {
                batteryUsageStats.close();
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        return arrayList;
    }

    /**
     * Mirrors grantPermission but resets no app-op modes; only POST_NOTIFICATIONS gets an extra
     * step, which disables notifications for the package.
     */
    public final void revokePermission(String packageName, String permissionName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionName, "permissionName");
        try {
            ((Context) context).getPackageManager().revokeRuntimePermission(packageName, permissionName, Permissions.currentUser);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        if (TextUtils.equals(permissionName, "android.permission.POST_NOTIFICATIONS")) {
            try {
                INotificationManager.Stub.asInterface(ServiceManager.getService("notification")).setNotificationsEnabledForPackage(packageName, AppUtils.getUid(packageName), false);
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
    }
}
