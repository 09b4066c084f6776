/*
 * Supplies the OTA update zip path, rebuilt on every call, along with a fixed integer array.
 */
package app.storage;

import java.io.File;

import util.DeviceUtils;
import app.util.PathHelper;

public abstract class OtaPaths {
    public static final int[] FLAGS = new int[]{2, 2, 2, 2, 2, 2, 2, 0, 0};

    public static String getOtaUpdatePath() {
        // With no SD card mounted, the prefix is empty and the result becomes the root-relative
        // path /OTA/otaUpdate.zip.
        return (DeviceUtils.isSdCardMounted() ? PathHelper.toPath(DeviceUtils.getApplicationContext().getExternalFilesDir(null)) : "") + File.separator + "OTA" + File.separator + "otaUpdate.zip";
    }
}
