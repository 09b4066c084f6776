package app.monitor;

import android.hardware.camera2.CameraManager;
import android.os.FileObserver;

import app.context.AppContext;
import com.blankj.utilcode.util.ShellUtils;
import util.AppUtils;

/**
 * Watches the torch node. Each time another writer's write to it is closed, the shell command below
 * writes off to the same node, unwatched while it does so that its own write is not heard.
 */
public final class TorchFileObserver extends FileObserver {
    public final CameraManager cameraManager;
    public final TorchCallback torchCallback;

    public TorchFileObserver() {
        super(AppUtils.devicePath("sys/devices/virtual/misc/mgpio/torch"));
        this.cameraManager = AppContext.getInstance().context.getSystemService(CameraManager.class);
        this.torchCallback = new TorchCallback(this);
    }

    @Override
    public final void onEvent(int i, String str) {
        // 8 is FileObserver.CLOSE_WRITE
        if (i == 8) {
            stopWatching();
            ShellUtils.execCmd("echo off -> " + AppUtils.devicePath("sys/devices/virtual/misc/mgpio/torch"), false);
            startWatching();
        }
    }
}
