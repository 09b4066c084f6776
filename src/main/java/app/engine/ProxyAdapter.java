package app.engine;

import android.util.Log;

import java.io.File;
import java.util.List;

import org.webrtc.SessionDescription;

import app.call.DispatchRunnable;
import app.listener.FileCallback;
import app.update.UpdateHintDialog;
import remotecontrol.SignalingObserver;

/**
 * Kind 8 follows the MDM update download that UpdateHintDialog starts: the update button shows the
 * percentage, a finished file enables the install button, and a failure gives the update button
 * back so the user can retry. Calls arrive on the main thread; once the dialog's view is gone
 * they change nothing.
 * Kind 16 is a call's peer client: it passes the call's signalling to the media side
 * (DispatchRunnable, the target), which also serves as controlSession for mute and speaker.
 */
public final class ProxyAdapter implements FileCallback {
    public final int kind;
    public final Object target;
    /**
     * Kind 16: the call's media switches (a remotecontrol.ControlSession); null for other kinds.
     */
    public final Object controlSession;

    public ProxyAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.controlSession = kind == 16 ? target : null;
    }

    private DispatchRunnable media() {
        if (this.kind != 16) {
            throw new IllegalStateException("no peer client of kind " + this.kind);
        }
        return (DispatchRunnable) this.target;
    }

    /** The call that hears what this client has to signal and how its connections go. */
    public final void setSignalingObserver(SignalingObserver observer) {
        media().setObserver(observer);
    }

    /** Joins the room whose members are userIds. */
    public final void setIceServers(List userIds) {
        media().joinRoom(userIds);
    }

    /** userId answered the call and joins it. */
    public final void connectPeer(String userId) {
        media().connectPeer(userId);
    }

    public final void addPeer(String userId) {
        media().addPeer(userId);
    }

    public final void removePeer(String userId) {
        media().removePeer(userId);
    }

    /** The offer userId sent. */
    public final void sendData(String userId, String sdp) {
        media().receiveDescription(userId, SessionDescription.Type.OFFER, sdp);
    }

    /** The answer userId sent. */
    public final void setRemoteCandidate(String userId, String sdp) {
        media().receiveDescription(userId, SessionDescription.Type.ANSWER, sdp);
    }

    /** An ICE candidate userId sent: sdpMLineIndex, then sdpMid and the candidate line. */
    public final void sendSignal(int sdpMLineIndex, String userId, String sdpMid, String candidate) {
        media().receiveCandidate(userId, sdpMid, sdpMLineIndex, candidate);
    }

    /** One of AudioManager's modes. */
    public final void setMode(int mode) {
        media().setAudioMode(mode);
    }

    public final void release() {
        media().release();
    }

    private UpdateHintDialog shownDialog() {
        if (this.kind != 8) {
            throw new IllegalStateException("no download listener of kind " + this.kind);
        }
        UpdateHintDialog dialog = (UpdateHintDialog) this.target;
        return dialog.getView() != null ? dialog : null;
    }

    @Override
    public final void onProgress(int progress) {
        UpdateHintDialog dialog = shownDialog();
        if (dialog != null) {
            dialog.getViewBinding().btnMdmUpdate.setText(progress + "%");
        }
    }

    @Override
    public final void onFile(File result) {
        UpdateHintDialog dialog = shownDialog();
        if (dialog != null) {
            dialog.getViewBinding().btnMdmInstall.setEnabled(true);
        }
    }

    @Override
    public final void onError(Exception e) {
        Log.e("ProxyAdapter", "update download failed", e);
        UpdateHintDialog dialog = shownDialog();
        if (dialog != null) {
            dialog.getViewBinding().btnMdmUpdate.setEnabled(true);
        }
    }
}
