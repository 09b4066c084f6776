package app.permission2;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.battery.BatteryUsageProvider;
import app.context.AppContext;
import app.policy2.SystemPermissionHelper;

/**
 * The first start of a project hook grants the apps already installed what the hook grants each
 * app installed later (SystemEventBinder, on PackageChanged): drawing over other apps and
 * installing packages, through the granter for this API level.
 */
public final class AutoPermissionUtils {
    private static final String[] PERMISSIONS = {
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.REQUEST_INSTALL_PACKAGES};

    private AutoPermissionUtils() {
    }

    public static void doPermissionList() {
        Context context = AppContext.getInstance().context;
        SystemPermissionHelper granter = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 ? new DangerousPermissionLister(5)
                : Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5);
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // System apps get their rights from the ROM.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            for (String permission : PERMISSIONS) {
                granter.grantPermission(info.packageName, permission);
            }
        }
    }
}
