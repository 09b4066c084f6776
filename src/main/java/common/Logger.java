package common;

import android.os.Build;

/**
 * The header every crash report starts with: what device and build it comes from, one
 * "name : value" line each, in the column layout the report's own lines use.
 */
public final class Logger {
    private Logger() {
    }

    public static String getTag() {
        return "Brand              : " + Build.BRAND + "\n"
                + "Model              : " + Build.MODEL + "\n"
                + "Build              : " + Build.DISPLAY + "\n"
                + "Android            : " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n";
    }
}
