package app.call;

import android.content.Context;
import android.media.AudioManager;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.log.MdmDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import remotecontrol.ControlSession;
import remotecontrol.SignalingObserver;

/**
 * The media side of one call: a WebRTC peer connection per peer in the room, carrying the call's
 * tracks (audio, and video unless the call is audio only), and the device's audio (mode,
 * microphone, speaker). What the connections have to signal goes to the peer through the observer:
 * an offer to a peer this side connects, an answer to a peer's offer, and the local candidates.
 * A peer's stream is reported when its description sends one; the call counts as connected when
 * the connection's ICE does, and as lost when it drops.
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
     * Peer id to its connection, in join order. Guarded by this.
     */
    private final LinkedHashMap peers = new LinkedHashMap();
    private final AudioManager audioManager;
    private PeerConnectionFactory factory;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;

    public DispatchRunnable(Context context, boolean audioOnly) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioOnly = audioOnly;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** One peer's connection; it hears the connection's events for that peer. */
    final class Peer implements PeerConnection.Observer {
        final String userId;
        final PeerConnection connection;
        /** Candidates that came before the peer's description, added once it is set. */
        final List pendingCandidates = new ArrayList();

        Peer(String userId) {
            this.userId = userId;
            this.connection = factory.createPeerConnection(new ArrayList(), this);
            List streamIds = Collections.singletonList("ARDAMS");
            connection.addTrack(audioTrack, streamIds);
            if (videoTrack != null) {
                connection.addTrack(videoTrack, streamIds);
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            SignalingObserver observer = observer();
            if (observer != null) {
                observer.sendIceCandidate(userId, candidate);
            }
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            SignalingObserver observer = observer();
            if (observer == null) {
                return;
            }
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                observer.onFirstFrame();
            } else if (state == PeerConnection.IceConnectionState.DISCONNECTED || state == PeerConnection.IceConnectionState.FAILED) {
                observer.onConnectionLost(userId);
            }
        }

        @Override
        public void onAddStream(MediaStream stream) {
            SignalingObserver observer = observer();
            if (observer != null) {
                observer.onRemoteStream(userId);
            }
        }

        // Creates this side's offer or answer, sets it and signals it once set.
        void describe(final SessionDescription.Type type) {
            SdpObserver created = new Described() {
                @Override
                public void onCreateSuccess(final SessionDescription description) {
                    connection.setLocalDescription(new Described() {
                        @Override
                        public void onSetSuccess() {
                            SignalingObserver observer = observer();
                            if (observer == null) {
                                return;
                            }
                            if (type == SessionDescription.Type.OFFER) {
                                observer.sendOffer(userId, description);
                            } else {
                                observer.sendAnswer(userId, description);
                            }
                        }
                    }, description);
                }
            };
            if (type == SessionDescription.Type.OFFER) {
                connection.createOffer(created, new MediaConstraints());
            } else {
                connection.createAnswer(created, new MediaConstraints());
            }
        }
    }

    /** An SdpObserver that logs failures; a call that fails to describe itself stays unconnected. */
    abstract static class Described implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription description) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            MdmDataUtils.logInfo("sdp create failed: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            MdmDataUtils.logInfo("sdp set failed: " + error);
        }
    }

    public final synchronized void setObserver(SignalingObserver observer) {
        this.observer = observer;
    }

    private synchronized SignalingObserver observer() {
        return observer;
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
            Peer peer = (Peer) peers.remove(userId);
            if (peer == null) {
                return;
            }
            peer.connection.close();
            if (!peers.isEmpty()) {
                return;
            }
            observer = this.observer;
        }
        if (observer != null) {
            observer.onClose();
        }
    }

    /**
     * userId answered: this side offers it the call's media.
     */
    public final void connectPeer(String userId) {
        Peer peer;
        synchronized (this) {
            peer = peer(userId);
        }
        peer.describe(SessionDescription.Type.OFFER);
    }

    /**
     * A peer's offer is answered once it is set; its answer completes what this side offered.
     */
    public final void receiveDescription(String userId, final SessionDescription.Type type, String sdp) {
        final Peer peer;
        synchronized (this) {
            peer = peer(userId);
        }
        peer.connection.setRemoteDescription(new Described() {
            @Override
            public void onSetSuccess() {
                synchronized (DispatchRunnable.this) {
                    for (Object candidate : peer.pendingCandidates) {
                        peer.connection.addIceCandidate((IceCandidate) candidate);
                    }
                    peer.pendingCandidates.clear();
                }
                if (type == SessionDescription.Type.OFFER) {
                    peer.describe(SessionDescription.Type.ANSWER);
                }
            }
        }, new SessionDescription(type, sdp));
    }

    public final synchronized void receiveCandidate(String userId, String sdpMid, int sdpMLineIndex, String sdp) {
        Peer peer = peer(userId);
        IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
        if (!peer.connection.addIceCandidate(candidate)) {
            peer.pendingCandidates.add(candidate);
        }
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
            for (Object peer : peers.values()) {
                ((Peer) peer).connection.close();
            }
            peers.clear();
            observer = null;
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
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
            if (factory == null) {
                factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
                audioTrack = factory.createAudioTrack("ARDAMSa0", factory.createAudioSource(new MediaConstraints()));
                videoTrack = audioOnly ? null : factory.createVideoTrack("ARDAMSv0", factory.createVideoSource(false));
            }
            peer = new Peer(userId);
            peers.put(userId, peer);
        }
        return peer;
    }
}
