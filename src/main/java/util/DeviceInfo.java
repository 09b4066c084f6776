package util;

import android.os.Build;

/**
 * One-line description of the device for diagnostic screens. The SoC name is included because
 * the GPIO code picks its pin layout by it.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * For example "SELRADOR X1 (MT6765)".
     */
    public static String describe() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + HardwareUtils.getHardware() + ")";
    }
}
