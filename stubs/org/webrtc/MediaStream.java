// Stand-in for WebRTC's org.webrtc.MediaStream (not served for the JVM): a remote stream that a remote description declares.
package org.webrtc;

public class MediaStream {
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
