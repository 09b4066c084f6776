// Stand-in for WebRTC's org.webrtc.RTCStatsReport (not served): the statistics records of a peer connection, by id.
package org.webrtc;

import java.util.Map;

public class RTCStatsReport {
    private final Map<String, RTCStats> statsMap;

    public RTCStatsReport(Map<String, RTCStats> statsMap) {
        this.statsMap = statsMap;
    }

    public Map<String, RTCStats> getStatsMap() {
        return statsMap;
    }
}
