package util;

import android.os.Build;

import java.util.Locale;

/**
 * The SoC name the GPIO code picks its sysfs layout by ("MT6765", "T760", "UIS7863", ...); the
 * callers match upper-case prefixes.
 */
public final class HardwareUtils {
    private HardwareUtils() {
    }

    public static String getHardware() {
        String model = Build.VERSION.SDK_INT >= 31 ? Build.SOC_MODEL : null;
        // Before Android 12, or when the vendor leaves the SoC model unset, the board name stands in.
        if (model == null || model.isEmpty() || Build.UNKNOWN.equals(model)) {
            model = Build.HARDWARE;
        }
        return model == null ? "" : model.toUpperCase(Locale.ROOT);
    }
}
