// Stand-in for WebRTC's Camera1Session preview-callback class, Camera1Session$2 (not served), which the app's org.webrtc runnables name directly.
package org.webrtc;

/** The two byte-frame steps posted for the camera thread, under their compiled names; no camera runs here, so both have nothing to do. */
public class Camera1Session$2 {
    /** Handles a filled preview buffer. */
    static void Ϳ(Camera1Session$2 callback, byte[] data) {
    }

    /** Returns a preview buffer to the camera. */
    static void Ԩ(Camera1Session$2 callback, byte[] data) {
    }
}
