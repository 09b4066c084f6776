package com.selrador.mdm.module.av.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.selrador.mdm.databinding.ActivityControlVideoBinding;
import com.selrador.mdm.module.av.service.ControlForegroundService;

import org.webrtc.SurfaceViewRenderer;

import app.call.DispatchRunnable;
import app.call2.CallListener;
import app.call2.CallSession2;
import app.engine.ProxyAdapter;
import control.ControlChannel;
import kiosk.KioskSettings;
import remote.CallManager;
import remote.CallSession;
import util.AppUtils;

/**
 * Screen of a remote-control session with a developer console (ChatMainActivity starts it with the
 * console's id as targetId; modeOnly means the console only watches, otherwise it may control the
 * device). A new session invites the console over mdm/system/developer/control/ and runs in
 * ControlForegroundService; while this screen is open it is the session's channel, so the
 * session's ICE candidates are published (u560 kind 4). Its binding's videoLayout holds the
 * session's renderer and iconDelay the link's delay; the title names the peer and the state.
 */
public final class ControlVideoActivity extends AppCompatActivity implements ControlChannel, CallListener {
    private CallSession session;
    private ActivityControlVideoBinding binding;
    // When this screen sent its invite: the console's first reply gives the link's round trip.
    private long invitedAt;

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
            boolean modeOnly = getIntent().getBooleanExtra("modeOnly", false);
            // The screen is shared as video: the peer client is not audio only.
            CallSession2 session2 = new CallSession2(targetId, this, new ProxyAdapter(16, new DispatchRunnable(this, false)));
            session = session2;
            manager.session = session2;
            app.call2.CallManager.getInstance().session = session2;
            KioskSettings.controller.enabled = !modeOnly;
            AppUtils.startService(ControlForegroundService.class);
            invitedAt = System.nanoTime() / 1_000_000;
            session2.invite(modeOnly);
        } else {
            finish();
            return;
        }
        session.addListener(this);
        binding = ActivityControlVideoBinding.inflate(getLayoutInflater());
        binding.videoLayout.addView(new SurfaceViewRenderer(this));
        setTitle(session.peerId);
        setContentView(binding.getRoot());
    }

    @Override
    public void onStateChanged(String state) {
        if (invitedAt > 0) {
            binding.iconDelay.setDelayTime((int) (System.nanoTime() / 1_000_000 - invitedAt));
            invitedAt = 0;
        }
        setTitle(session.peerId + ": " + state);
    }

    @Override
    public void onError(int code) {
        setTitle(session.peerId + ": error " + code);
    }

    @Override
    protected void onDestroy() {
        // Closing the screen stops publishing for the session; the session itself lives on until
        // ControlForegroundService is stopped.
        if (session != null) {
            session.removeListener(this);
            if (session.callback == this) {
                session.callback = null;
            }
        }
        super.onDestroy();
    }
}
