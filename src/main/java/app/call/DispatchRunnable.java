package app.call;

import android.content.Context;
import android.media.AudioManager;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import remotecontrol.ControlSession;
import remotecontrol.SignalingObserver;

/**
 * The media side of one call: the peers in the room with what they signalled, and the device's
 * audio (mode, microphone, speaker). WebRTC is only a stand-in here: no media is captured,
 * encoded or rendered. The local descriptions name the call's media (audio, and video unless the
 * call is audio only) with no transport of their own, and the one local candidate is this host;
 * they go to the peer through the observer as a real peer connection's would: an offer to a peer
 * this side connects, an answer to a peer's offer. A peer whose description and a candidate have
 * both arrived counts as connected, and the observer hears that its media flows.
 */
public final class DispatchRunnable implements ControlSession {
    public final Context context;
    public final boolean audioOnly;
    /**
     * Set while a front/back camera switch runs; CameraSwitchCallback clears it.
     */
    public volatile boolean switchingCamera;
    private SignalingObserver observer;
    /**
     * Peer id to what it sent, in join order. Guarded by this.
     */
    private final LinkedHashMap peers = new LinkedHashMap();
    private final AudioManager audioManager;

    public DispatchRunnable(Context context, boolean audioOnly) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioOnly = audioOnly;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** What one peer has signalled so far. */
    static final class Peer {
        SessionDescription remoteDescription;
        final List candidates = new ArrayList();
        boolean connected;
    }

    public final synchronized void setObserver(SignalingObserver observer) {
        this.observer = observer;
    }

    /**
     * Joins the room whose members are userIds; this device's own id is skipped.
     */
    public final synchronized void joinRoom(List userIds) {
        String selfId = MdmManager.getInstance().getMdmId();
        for (Object id : userIds) {
            if (id != null && !id.equals(selfId)) {
                peer((String) id);
            }
        }
    }

    public final synchronized void addPeer(String userId) {
        peer(userId);
    }

    /**
     * The last peer leaving closes the call.
     */
    public final void removePeer(String userId) {
        SignalingObserver observer;
        synchronized (this) {
            if (peers.remove(userId) == null || !peers.isEmpty()) {
                return;
            }
            observer = this.observer;
        }
        if (observer != null) {
            observer.onClose();
        }
    }

    /**
     * userId answered: this side offers it the call's media, with its candidate.
     */
    public final void connectPeer(String userId) {
        SignalingObserver observer;
        synchronized (this) {
            peer(userId);
            observer = this.observer;
        }
        if (observer != null) {
            observer.sendOffer(userId, localDescription(SessionDescription.Type.OFFER));
            observer.sendIceCandidate(userId, localCandidate());
        }
    }

    /**
     * A peer's offer is answered at once; its answer completes what this side offered.
     */
    public final void receiveDescription(String userId, SessionDescription.Type type, String sdp) {
        SignalingObserver observer;
        synchronized (this) {
            peer(userId).remoteDescription = new SessionDescription(type, sdp);
            observer = this.observer;
        }
        if (type == SessionDescription.Type.OFFER && observer != null) {
            observer.sendAnswer(userId, localDescription(SessionDescription.Type.ANSWER));
            observer.sendIceCandidate(userId, localCandidate());
        }
        checkConnected(userId);
    }

    public final void receiveCandidate(String userId, String sdpMid, int sdpMLineIndex, String sdp) {
        synchronized (this) {
            peer(userId).candidates.add(new IceCandidate(sdpMid, sdpMLineIndex, sdp));
        }
        checkConnected(userId);
    }

    /** What userId has sent, its description and candidates; null for a peer not in the room. */
    public final synchronized SessionDescription remoteDescription(String userId) {
        Peer peer = (Peer) peers.get(userId);
        return peer == null ? null : peer.remoteDescription;
    }

    // Once per peer: its description and a candidate are in, so its media would flow.
    private void checkConnected(String userId) {
        SignalingObserver observer;
        synchronized (this) {
            Peer peer = (Peer) peers.get(userId);
            if (peer == null || peer.connected || peer.remoteDescription == null || peer.candidates.isEmpty()) {
                return;
            }
            peer.connected = true;
            observer = this.observer;
        }
        if (observer != null) {
            observer.onRemoteStream(userId);
            observer.onFirstFrame();
        }
    }

    private SessionDescription localDescription(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.nanoTime())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n");
        if (!audioOnly) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n");
        }
        return new SessionDescription(type, sdp.toString());
    }

    private static IceCandidate localCandidate() {
        return new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host");
    }

    public final synchronized List peerIds() {
        return new ArrayList(peers.keySet());
    }

    /**
     * mode is one of AudioManager's modes, such as MODE_IN_COMMUNICATION while talking.
     */
    public final void setAudioMode(int mode) {
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
    }

    @Override
    public final boolean setMuted(boolean muted) {
        if (audioManager == null) {
            return false;
        }
        audioManager.setMicrophoneMute(muted);
        return true;
    }

    @Override
    public final boolean setFullscreen(boolean speakerOn) {
        if (audioManager == null) {
            return false;
        }
        audioManager.setSpeakerphoneOn(speakerOn);
        return true;
    }

    /**
     * Forgets every peer and gives the device's audio back as it is outside a call.
     */
    public final void release() {
        synchronized (this) {
            peers.clear();
            observer = null;
        }
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private Peer peer(String userId) {
        Peer peer = (Peer) peers.get(userId);
        if (peer == null) {
            peer = new Peer();
            peers.put(userId, peer);
        }
        return peer;
    }
}
