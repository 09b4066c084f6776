// Stand-in for WebRTC's org.webrtc.AudioTrack (not served for the JVM): the microphone's track; nothing is recorded.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
