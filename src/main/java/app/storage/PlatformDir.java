/*
 * Resolves the platform folder path inside the app's internal files directory once, when the class
 * loads.
 */
package app.storage;

import java.io.File;

import util.DeviceUtils;
import app.util.PathHelper;

public abstract class PlatformDir {
    public static final String PLATFORM_DIR = PathHelper.toPath(DeviceUtils.getApplicationContext().getFilesDir()) + File.separator + "platform";
}
