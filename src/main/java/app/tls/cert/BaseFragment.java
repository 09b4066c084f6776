package app.tls.cert;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

import app.context.AppContext;

/**
 * Base of the models a presenter creates for its screen (StubItem, PackageItem, ...). It also
 * holds the package-manager queries the app shares: from API 33 the int-flag overloads are
 * deprecated, so each call picks the overload for the running platform.
 */
public abstract class BaseFragment {

    public static List<ResolveInfo> queryActivities(PackageManager packageManager, Intent intent) {
        if (Build.VERSION.SDK_INT >= 33) {
            return packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0));
        }
        return packageManager.queryIntentActivities(intent, 0);
    }

    // The launcher entries of an ACTION_MAIN / CATEGORY_LAUNCHER intent.
    public static List<ResolveInfo> queryLaunchers(PackageManager packageManager, Intent intent) {
        return queryActivities(packageManager, intent);
    }

    public static List<ResolveInfo> queryIntents(PackageManager packageManager, Intent intent) {
        return queryActivities(packageManager, intent);
    }

    /** Null when the package is not installed. */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
            }
            return packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageManager packageManager = AppContext.get().context.getPackageManager();
        return getPackageInfo(packageManager, packageName, 0) != null;
    }

    // The id of the download of url into file: the same pair always gives the same id, the one
    // download.WorkSpecBuilder gives its request, so a download can be paused from its url and file.
    public static int getUniqueId(String url, String file) {
        return url.hashCode() * 31 + file.hashCode();
    }
}
