// Stand-in for WebRTC's org.webrtc.AudioSource (not served for the JVM): the microphone source, which records nothing here.
package org.webrtc;

public class AudioSource {
}
