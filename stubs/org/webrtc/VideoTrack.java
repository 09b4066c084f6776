// Stand-in for WebRTC's org.webrtc.VideoTrack (not served for the JVM): a camera track; no frames are captured.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }
}
