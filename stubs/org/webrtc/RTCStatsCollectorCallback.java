// Stand-in for WebRTC's org.webrtc.RTCStatsCollectorCallback (not served): receives a statistics report.
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
