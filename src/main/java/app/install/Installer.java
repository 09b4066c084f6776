package app.install;

import java.io.File;

/**
 * Takes a downloaded or chosen file and installs or imports it.
 */
public interface Installer {
    void install(File apkFile);
}
