/*
 * Asks CameraManager to turn the torch off on every torch-mode report from the camera service,
 * using the owning TorchFileObserver's manager. The reported mode z is ignored, so an off request
 * is sent for on and off reports alike.
 */
package app.monitor;

import android.hardware.camera2.CameraManager;

import app.ipc.ExceptionLogger;
import kotlin.jvm.internal.Intrinsics;

public final class TorchCallback extends CameraManager.TorchCallback {
    public final TorchFileObserver owner;

    public TorchCallback(TorchFileObserver torchFileObserver) {
        this.owner = torchFileObserver;
    }

    @Override
    public final void onTorchModeChanged(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "cameraId");
        TorchFileObserver torchFileObserver = this.owner;
        try {
            CameraManager cameraManager = torchFileObserver.cameraManager;
            // A null manager skips the request. Any exception from setTorchMode is logged, not
            // thrown.
            if (cameraManager != null) {
                cameraManager.setTorchMode(str, false);
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }
}
