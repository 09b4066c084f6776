// Stand-in for WebRTC's org.webrtc.RTCStats (not served): one statistics record of a peer connection.
package org.webrtc;

import java.util.Map;

/** A record such as a "candidate-pair" with its members (currentRoundTripTime, ...). */
public class RTCStats {
    private final String type;
    private final String id;
    private final Map<String, Object> members;

    public RTCStats(String type, String id, Map<String, Object> members) {
        this.type = type;
        this.id = id;
        this.members = members;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getMembers() {
        return members;
    }
}
