// Stand-in for WebRTC's org.webrtc.VideoFrame (not served): a video frame; no frames are produced here.
package org.webrtc;

/** Frames are never captured in this stand-in; the types exist for the code that passes them on. */
public class VideoFrame {
    /** Pixel data, reference counted: the holder releases it when done. */
    public interface I420Buffer {
        void release();
    }
}
