/*
 * Holds the Apks folder path, fixed once in a static initializer, and builds the crash log path on
 * demand. Both fall back to an empty prefix when external storage is unmounted or unavailable,
 * which leaves a root-relative path.
 */
package app.storage;

import java.io.File;

import util.DeviceUtils;
import app.util.PathHelper;

public abstract class StoragePaths {
    public static final String APKS_DIR;
    public static final int[] DEFAULT_SIZES = new int[]{3, 16};

    static {
        // 外部缓存目录不可用时退回空路径
        String cacheParentPath = "";
        if (DeviceUtils.isSdCardMounted()) {
            File externalCacheDir = DeviceUtils.getApplicationContext().getExternalCacheDir();
            if (externalCacheDir != null) {
                // The parent of the external cache directory is used, so Apks sits beside the
                // cache folder, not inside it.
                cacheParentPath = PathHelper.toPath(externalCacheDir.getParentFile());
            }
        }
        // The trailing separator lets callers append a file name directly. With no external
        // directory the value is /Apks/.
        APKS_DIR = cacheParentPath + File.separator + "Apks" + File.separator;
    }

    /**
     * The mount state is checked on every call, so the result can change between calls.
     */
    public static String getCrashLogPath() {
        return (DeviceUtils.isSdCardMounted() ? PathHelper.toPath(DeviceUtils.getApplicationContext().getExternalFilesDir(null)) : "") + File.separator + "Crash" + File.separator + "崩溃信息.txt";
    }
}
