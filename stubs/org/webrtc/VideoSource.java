// Stand-in for WebRTC's org.webrtc.VideoSource (not served): a video track source that receives no frames.
package org.webrtc;

public class VideoSource {
    /** Passes a captured frame on to the track (the step the app's runnables call by its compiled name); no frames are captured here. */
    static void ԩ(VideoSource source, VideoFrame frame) {
    }
}
