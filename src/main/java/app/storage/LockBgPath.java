/*
 * Computes the path of lockBg.png under a PIC folder in the app's internal files directory once,
 * when the class loads.
 */
package app.storage;

import java.io.File;

import util.DeviceUtils;
import app.util.PathHelper;

public abstract class LockBgPath {
    public static final String LOCK_BG_PATH = PathHelper.toPath(DeviceUtils.getApplicationContext().getFilesDir()) + File.separator + "PIC" + File.separator + "lockBg.png";
}
