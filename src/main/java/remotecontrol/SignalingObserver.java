package remotecontrol;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * What a peer client reports to its call: local descriptions and candidates to be signalled to the
 * peer named by userId, and the connection's progress. Calls may arrive on the client's threads.
 */
public interface SignalingObserver {
    void sendIceCandidate(String userId, IceCandidate candidate);

    void sendOffer(String userId, SessionDescription sessionDescription);

    void sendAnswer(String userId, SessionDescription sessionDescription);

    void onRemoteStream(String userId);

    void onConnectionLost(String userId);

    /** The call has ended on the peer's side; value (0 or 1) tells how, other values are ignored. */
    void setRotation(int value);

    void onFirstFrame();

    void onReady();

    void onClose();
}
