package com.selrador.mdm.module.av.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.selrador.mdm.module.av.video.ControlVideoActivity;

import app.call2.CallSession2;
import kiosk.KioskSettings;
import remote.CallManager;

/**
 * Keeps a remote-control session running while its screen is in the background. Stopping it (the
 * control menu's stop entry, the console ending the session, or the device going offline) ends
 * the session: the console hears this side leave, control is withdrawn, the session dropped and
 * its screen closed.
 */
public final class ControlForegroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A session cannot be resumed after the process died, so the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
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
