package utils;

import android.content.Intent;

import util.AppUtils;

/**
 * The update screens' names for the size and intent helpers of AppUtils.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static String formatFileSize(long size) {
        return AppUtils.formatSize(size);
    }

    /** Starts the activity the intent's action resolves to (the UUID hint screen, for one). */
    public static void sendIntent(Intent intent) {
        AppUtils.startActivity(intent);
    }
}
