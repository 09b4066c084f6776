/*
 * Installs an APK file by reflectively calling the package manager's installPackage with an
 * observer that forwards the outcome to the caller's callback. A missing file is reported
 * immediately with code -2 and no package name, while an existing file defers the report to
 * InstallObserver.packageInstalled.
 */
package install;

import android.net.Uri;

import com.selrador.mdm.core.impl.install.InstallParams;

import java.io.File;

import com.blankj.utilcode.util.ReflectUtils;

import app.context.AppContext;

import kotlin.jvm.internal.Intrinsics;

import installer.InstallCallback;

import installer.InstallTask;

public final class ApkInstaller extends InstallTask {
    @Override // installer.InstallTask
    public final void install(InstallParams installParams, InstallCallback installCallback) {
        Intrinsics.checkNotNullParameter(installParams, "installParams");
        // The observer is created up front, and the callback may be null, which InstallObserver
        // tolerates.
        InstallObserver installObserver = new InstallObserver(installCallback);
        File file = new File(installParams.apkPath());
        if (!file.exists()) {
            if (installCallback != null) {
                installCallback.onResult(-2, "", "INSTALL_APK_NOT_EXITS");
            }
        } else {
            // Reflection reaches the hidden installPackage method; the outcome arrives
            // asynchronously through installObserver.
            ReflectUtils.reflect(AppContext.getInstance().context.getPackageManager()).method("installPackage", Uri.fromFile(file), installObserver, 2, null);
        }
    }
}
