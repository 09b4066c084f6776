package installer;

import com.selrador.mdm.core.impl.install.InstallParams;

/**
 * One way of installing an APK (the legacy installPackage call or a PackageInstaller session). The
 * result arrives later, on any thread, through the callback, which may be null.
 */
public abstract class InstallTask {
    public abstract void install(InstallParams installParams, InstallCallback installCallback);
}
