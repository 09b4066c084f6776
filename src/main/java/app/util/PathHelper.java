package app.util;

import java.io.File;

/**
 * Paths built under the app's folders; a folder that is not available (no external storage)
 * gives "".
 */
public final class PathHelper {
    private PathHelper() {
    }

    public static String toPath(File file) {
        return file == null ? "" : file.getAbsolutePath();
    }
}
