package com.selrador.mdm.module.av.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.selrador.mdm.module.av.video.ControlVideoActivity;

import app.call2.CallSession2;
import app.devicestatus.GpsNfcController;
import app.devicestatus.OnlineChecker;
import kiosk.KioskSettings;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;
import remote.CallManager;

/**
 * Keeps a remote-control session running while its screen is in the background. Every minute it
 * asks the server whether this device and the console are still online (OnlineChecker); a round
 * that finds either offline closes the screen and stops the service. Stopping it (that, the
 * control menu's stop entry, or the console ending the session) ends the session: the console
 * hears this side leave, control is withdrawn, the session dropped and its screen closed.
 */
public final class ControlForegroundService extends Service implements GpsNfcController {
    static final long CHECK_INTERVAL_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    private final Runnable check = this::checkOnline;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL_MS);
        // A session cannot be resumed after the process died, so the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkOnline() {
        remote.CallSession session = CallManager.getInstance().session;
        if (session == null) {
            return;
        }
        OnlineChecker checker = new OnlineChecker(this, session.peerId);
        CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2) (owner, continuation)
                -> checker.invoke(owner, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** Both ends are online: the next round in a minute. Called on the checker's thread. */
    @Override
    public void onDeviceOnline() {
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        CoroutineScopeKt.cancel(scope, null);
        CallSession2 session = app.call2.CallManager.getInstance().session;
        if (session != null) {
            session.close();
            app.call2.CallManager.getInstance().session = null;
        }
        KioskSettings.controller.enabled = false;
        CallManager.getInstance().session = null;
        ActivityUtils.finishActivity(ControlVideoActivity.class);
        super.onDestroy();
    }
}
