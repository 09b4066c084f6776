package base;

import java.io.File;
import java.io.IOException;

/** File and timing helpers of the sliced download. */
public final class BaseFragment {
    private BaseFragment() {
    }

    /** The file at path, created with its folders if it is not there yet. */
    public static File toFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** True once at least intervalNanos have passed since lastNanos. */
    public static boolean shouldReport(long lastNanos, long nowNanos, long intervalNanos) {
        return nowNanos - lastNanos >= intervalNanos;
    }
}
