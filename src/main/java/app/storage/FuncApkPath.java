/*
 * Builds the path of func.apk inside the app's internal files directory once, when the class
 * loads, so the application context must already be reachable.
 */
package app.storage;

import java.io.File;

import util.DeviceUtils;
import app.util.PathHelper;

public abstract class FuncApkPath {
    public static final String FUNC_APK_PATH = PathHelper.toPath(DeviceUtils.getApplicationContext().getFilesDir()) + File.separator + "func.apk";
}
