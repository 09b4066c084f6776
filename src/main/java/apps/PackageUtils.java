package apps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

/**
 * Package queries and launches for the install policy.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * Every installed package. Updated system apps count as system apps, so a policy pass never
     * removes them.
     */
    public static ArrayList<AppInfo> getInstalledPackages() {
        ArrayList<AppInfo> result = new ArrayList<>();
        List<PackageInfo> packages = AppUtils.getContext().getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            ApplicationInfo app = info.applicationInfo;
            boolean system = app != null
                    && (app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            List<String> signatures = AppUtils.getSignatures(info.packageName);
            result.add(new AppInfo(info.packageName, system, signatures.isEmpty() ? null : signatures.get(0)));
        }
        return result;
    }

    /** Started from the application context, so the launch intent gets a task of its own. */
    public static void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
    }
}
