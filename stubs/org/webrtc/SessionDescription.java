// Stand-in for WebRTC's org.webrtc.SessionDescription (not served): an SDP offer or answer as signalled over MQTT.
package org.webrtc;

/** An offer or answer; the app sends its description text to the other peer. */
public class SessionDescription {
    public enum Type {
        OFFER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
