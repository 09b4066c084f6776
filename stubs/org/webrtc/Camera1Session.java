// Stand-in for WebRTC's org.webrtc.Camera1Session (not served): a camera session that captures nothing.
package org.webrtc;

public class Camera1Session {
    /** Forwards a texture frame to the capturer (the step the app's org.webrtc runnables call by its compiled name); no frames are captured here. */
    static void Ϳ(Camera1Session session, VideoFrame frame) {
    }
}
