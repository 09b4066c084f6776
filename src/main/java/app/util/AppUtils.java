package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app helpers as the banner list uses them. Unlike util.AppUtils, dpToPx keeps the fraction,
 * because the banner takes its corner radius as a float.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static Context appContext() {
        return util.AppUtils.getContext();
    }

    public static float dpToPx(float dp) {
        return dp * appContext().getResources().getDisplayMetrics().density;
    }

    public static boolean isInstalled(String packageName) {
        return util.AppUtils.isInstalled(packageName);
    }

    public static String getVersionName(String packageName) {
        return util.AppUtils.getVersionName(packageName);
    }

    public static Intent getLaunchIntent(String packageName) {
        return util.AppUtils.getLaunchIntent(packageName);
    }

    public static void launch(Bundle extras, Class<?> activityClass) {
        util.AppUtils.startActivity(extras, activityClass);
    }
}
