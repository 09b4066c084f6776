package com.selrador.mdm.module.av.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import control.ControlChannel;
import remote.CallManager;
import remote.CallSession;

/**
 * Screen of a remote-control session with a developer console (ChatMainActivity starts it with the
 * console's id as targetId). While it is open it is the session's channel, so the session's ICE
 * candidates are published (u560 kind 4). No video is rendered here: the WebRTC stand-in draws
 * nothing, so the screen only names the peer.
 */
public final class ControlVideoActivity extends AppCompatActivity implements ControlChannel {
    private CallSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallManager manager = CallManager.getInstance();
        String targetId = getIntent().getStringExtra("targetId");
        CallSession current = manager.session;
        // KEY_EXTRA2 (from the control menu) reopens the running session; otherwise a new peer
        // starts a new one.
        if (current != null && (getIntent().getBooleanExtra("KEY_EXTRA2", false)
                || TextUtils.isEmpty(targetId) || TextUtils.equals(targetId, current.peerId))) {
            current.callback = this;
            session = current;
        } else if (!TextUtils.isEmpty(targetId)) {
            session = new CallSession(targetId, this);
            manager.session = session;
        } else {
            finish();
            return;
        }
        TextView label = new TextView(this);
        label.setText(session.peerId);
        setContentView(label);
    }

    @Override
    protected void onDestroy() {
        // Closing the screen stops publishing for the session; the session itself lives on until
        // ControlForegroundService is stopped.
        if (session != null && session.callback == this) {
            session.callback = null;
        }
        super.onDestroy();
    }
}
