/*
 * Install callback that forwards each result to a PostInstallParamsCoroutine launched through
 * TaskLauncher, with ActionHandler(8) and a result handler.
 */
package app.policy2;

import com.selrador.mdm.core.entity.InstallEntity;

import app.gpio.ActionHandler;
import installer.InstallCallback;
import app.update.MineResultHandler;
import tasks.TaskLauncher;

public final class InstallResultReporter implements InstallCallback {
    /**
     * InstallTask passes 0 when installing through PackageLaunchListener and 1 for a plain
     * install.
     */
    public final int kind;
    public final InstallEntity installEntity;

    public InstallResultReporter(InstallEntity installEntity, int kind) {
        this.kind = kind;
        this.installEntity = installEntity;
    }

    @Override
    public final void onResult(int returnCode, String info, String detail) {
        // A nonzero kind uses coroutine flag 1 with handler 12, and kind 0 uses flag 0 with
        // handler 13.
        if (this.kind != 0) {
            TaskLauncher.launchTask(new PostInstallParamsCoroutine(info, this.installEntity, returnCode, detail, null, 1), new ActionHandler(8), new MineResultHandler(12));
        } else {
            TaskLauncher.launchTask(new PostInstallParamsCoroutine(info, this.installEntity, returnCode, detail, null, 0), new ActionHandler(8), new MineResultHandler(13));
        }
    }
}
