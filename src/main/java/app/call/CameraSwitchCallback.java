/*
 * Clears the owning DispatchRunnable's switchingCamera flag when a camera switch finishes, whether
 * it succeeded or failed. Both the isFront result and the error text are ignored.
 */
package app.call;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final DispatchRunnable owner;

    public CameraSwitchCallback(DispatchRunnable renderer) {
        this.owner = renderer;
    }

    @Override
    public final void onCameraSwitchDone(boolean isFront) {
        owner.switchingCamera = false;
    }

    @Override
    public final void onCameraSwitchError(String s) {
        owner.switchingCamera = false;
    }
}
