package utils;

import java.io.File;

/**
 * File filters chosen by kind. Kind 0, the file explorer's, shows everything but hidden entries
 * (names starting with a dot); other kinds accept every file.
 */
public final class FileFilter implements java.io.FileFilter {
    public final int kind;

    public FileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (kind == 0) {
            return !file.getName().startsWith(".");
        }
        return true;
    }
}
