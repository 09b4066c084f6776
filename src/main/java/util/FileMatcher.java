package util;

import java.io.File;
import java.io.FileFilter;

/**
 * The filters handed to FileUtils.listFiles, by kind. Kind 0 is the plain folder listing (the
 * pre-bundled APK folder): it takes every entry.
 */
public final class FileMatcher implements FileFilter {
    private final int kind;

    public FileMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return kind == 0;
    }
}
