// Stand-in for WebRTC's org.webrtc.Camera2Session (not served): a camera session that captures nothing.
package org.webrtc;

public class Camera2Session {
    /** Receives the frames of a capture session. */
    public static class CaptureSessionCallback {
        /** Forwards a captured frame (the step the app's runnables call by its compiled name); none are captured here. */
        static void Ϳ(CaptureSessionCallback callback, VideoFrame frame) {
        }
    }
}
