package util;

import android.content.Context;
import android.os.RecoverySystem;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.context.AppContext;

/**
 * File and directory helpers. Paths may be given as strings or files; missing files are treated
 * as absent rather than as errors, so the checks return false and the deletes do nothing.
 */
public final class FileUtils {
    /** Unit for size texts: 1 KB is 1024 bytes. */
    public static final int unitSize = 1024;
    /** No flags are set on the size lookup that reads this. */
    public static final int FLAGS = 0;
    public static final List EMPTY_LIST = Collections.emptyList();
    /** A serial entry has no gpio pins unless configured. */
    public static final List<String> DEFAULT_GPIO = Collections.emptyList();

    private FileUtils() {
    }

    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return exists(getFile(path));
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean isFileExists(String path) {
        return isFile(getFile(path));
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean ensureDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Creates the file, and its parent directories, if it is not there yet. */
    public static boolean ensureExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static File ensureFile(String path) {
        File file = getFile(path);
        ensureExists(file);
        return file;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            clearDir(file);
        }
        return file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return deleteFile(getFile(path));
    }

    public static boolean delete(String path) {
        return deleteFile(getFile(path));
    }

    /** Removes a package once it has been handed to recovery. */
    public static boolean clearCache(String path) {
        return deleteFile(getFile(path));
    }

    /** Empties a directory but keeps it; a plain file at the path is removed. */
    public static void clear(String path) {
        File file = getFile(path);
        if (isDirectory(file)) {
            clearDir(file);
        } else {
            deleteFile(file);
        }
    }

    private static boolean clearDir(File dir) {
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= deleteFile(child);
            }
        }
        return ok;
    }

    /** The files under dir that the filter accepts, descending into subdirectories if recursive. */
    public static ArrayList<File> listFiles(File dir, FileFilter filter, boolean recursive) {
        ArrayList<File> result = new ArrayList<>();
        if (!isDirectory(dir)) {
            return result;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (filter == null || filter.accept(child)) {
                result.add(child);
            }
            if (recursive && child.isDirectory()) {
                result.addAll(listFiles(child, filter, true));
            }
        }
        return result;
    }

    /** Total size of the files under dir, or -1 when dir is not a directory. */
    public static long getDirSize(File dir) {
        if (!isDirectory(dir)) {
            return -1L;
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? Math.max(getDirSize(child), 0) : child.length();
            }
        }
        return size;
    }

    /** Whole file content, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        File file = getFile(path);
        if (!isFile(file)) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The file as UTF-8 text, or null when it is missing. */
    public static String read(String path) {
        byte[] bytes = readFile(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean copyFile(File source, File target) {
        if (!isFile(source)) {
            return false;
        }
        try {
            return AppUtils.writeStream(target, new FileInputStream(source), false);
        } catch (IOException e) {
            return false;
        }
    }

    /** An OTA package is only handed on when it is there and not empty. */
    public static boolean isPackageValid(String path) {
        File file = getFile(path);
        return isFile(file) && file.length() > 0;
    }

    /** Hands the OTA zip to recovery; on success the device reboots to install it. */
    public static boolean installPackage(String path) {
        File file = getFile(path);
        if (!isPackageValid(path)) {
            return false;
        }
        Context context = AppContext.getInstance().context;
        try {
            RecoverySystem.installPackage(context, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
