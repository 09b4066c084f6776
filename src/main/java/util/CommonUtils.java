package util;

import android.content.Intent;

/**
 * The OTA screens' names for the activity, browser and size helpers of AppUtils.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void startActivity(Class<?> activityClass) {
        AppUtils.startActivity(activityClass);
    }

    /** A VIEW intent for the page; CheckUpdateActivity still checks for null before starting it. */
    public static Intent getBrowserIntent(String url) {
        return AppUtils.createBrowserIntent(url);
    }

    public static String formatFileSize(long size) {
        return AppUtils.formatSize(size);
    }
}
