// Stand-in for WebRTC's org.webrtc.IceCandidate (not served; stream-webrtc-android and webrtc-sdk refused): one ICE candidate as signalled over MQTT.
package org.webrtc;

/** A network candidate of a peer, sent to the other side as sdpMid, sdpMLineIndex and sdp. */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }
}
