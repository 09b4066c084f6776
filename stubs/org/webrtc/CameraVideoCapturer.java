// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (not served): only its camera-switch callback, which the app implements.
package org.webrtc;

public interface CameraVideoCapturer {
    /** Told when a front/back camera switch has finished or failed. */
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
