// Stand-in for WebRTC's org.webrtc.MediaConstraints (not served for the JVM): the app sets none.
package org.webrtc;

public class MediaConstraints {
}
