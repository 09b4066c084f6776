// Stand-in for WebRTC's org.webrtc.VideoFileRenderer (not served): records nothing, but releases the frames handed to it.
package org.webrtc;

/** The render-thread steps the app's org.webrtc runnables post, under their compiled names. */
public class VideoFileRenderer {
    /** Takes one frame: nothing is written, and the buffer is released as after a write. */
    static void Ϳ(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        buffer.release();
    }

    /** Closes the output; there is none. */
    static void ԩ(VideoFileRenderer renderer) {
    }
}
