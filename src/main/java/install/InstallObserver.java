/*
 * Receives package-install results from the system, logs success or failure, schedules a follow-up
 * action on failure, and relays the code with its status text to an optional callback.
 */
package install;

import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;

import app.binder.ActionRunnable;

import util.MainHandler;

import text.StringUtils;

import app.log.MdmDataUtils;

import installer.InstallCallback;

public final class InstallObserver extends IPackageInstallObserver.Stub {
    public final InstallCallback callback;

    public InstallObserver(InstallCallback installCallback) {
        this.callback = installCallback;
    }

    public final void packageInstalled(String str, int i) {
        // Code 1 is treated as success; every other code takes the failure path.
        if (i == 1) {
            MdmDataUtils.logInfo(StringUtils.format(str, "安装成功"));
        } else {
            MdmDataUtils.logError(str + "安装失败 :" + i);
            // On failure, an ActionRunnable built from the package name is posted to the main
            // thread.
            MainHandler.handler.post(new ActionRunnable(str, 10));
        }
        InstallCallback installCallback = callback;
        if (installCallback != null) {
            // Normalises a null package name to an empty string before it reaches the callback.
            if (str == null) {
                str = "";
            }
            installCallback.onResult(i, str, PackageManager.installStatusToString(i));
        }
    }
}
