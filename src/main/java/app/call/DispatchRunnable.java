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
 * encoded or rendered and no local description is ever produced, so this side signals nothing
 * of its own; what the peers send is kept per peer.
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

    public final synchronized void receiveDescription(String userId, SessionDescription.Type type, String sdp) {
        peer(userId).remoteDescription = new SessionDescription(type, sdp);
    }

    public final synchronized void receiveCandidate(String userId, String sdpMid, int sdpMLineIndex, String sdp) {
        peer(userId).candidates.add(new IceCandidate(sdpMid, sdpMLineIndex, sdp));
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
