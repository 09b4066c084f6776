/*
 * Owns the clone server's lifetime: creating the service starts a CloneServer unless CloneState
 * already holds one, and destroying it stops and clears that server. Each start command reads the
 * device's soft access point configuration. Without one, every registered listener shows tethering
 * error 0. Otherwise the SSID, pre-shared key, server IP and current port are packed into a
 * CloneConnectEntity and drawn as a QR code on each listener's connectApQrView. Registered
 * listeners are cast to CloneMotherActivity.
 */
package com.selrador.mdm.module.clone.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;

import com.selrador.mdm.core.entity.CloneConnectEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityCloneMotherBinding;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import java.util.ArrayList;

import util.AppUtils;
import config.ListenerRegistry;

import coroutine.CoroutineBuilder;

import listener.CloneListener;

import app.log.MdmDataUtils;

import app.clone.QrCodeDrawer;
import app.clone.CloneMotherEventHandler;

import kotlin.reflect.KProperty;

public final class ServerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        CloneState cloneState = CloneState.getInstance();
        // Prevents a second server when one is already stored, for example one restarted by
        // CloneServer after a bind failure.
        if (cloneState.server != null)
            return;

        cloneState.server = new CloneServer();
        cloneState.server.start();
    }

    @Override
    public void onDestroy() {
        CloneState cloneState = CloneState.getInstance();
        if (cloneState.server != null) {
            try {
                // A stop failure is logged and the field is still cleared, so the next onCreate
                // builds a new server.
                cloneState.server.stop("");
            } catch (Exception e) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
            cloneState.server = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WifiEntity ap = MdmManager.getInstance().getSoftApConfiguration();
        if (ap == null) {
            ArrayList<CloneListener> listeners = (ArrayList<CloneListener>) ListenerRegistry.getInstance().listeners;
            for (CloneListener listener : listeners) {
                ((CloneMotherActivity) listener).showTetheringError(0);
            }
        } else {
            // The port is read at start time, so it includes any increments from bind retries made
            // before this command.
            CloneConnectEntity apJson = new CloneConnectEntity(
              ap.getSsid(),
              ap.getPreSharedKey(),
              ap.getServerIp(),
              String.valueOf(CloneState.getInstance().port)
            );
            ArrayList<CloneListener> listeners = (ArrayList<CloneListener>) ListenerRegistry.getInstance().listeners;
            for (CloneListener listener : listeners) {
                CloneMotherActivity mActivity = (CloneMotherActivity) listener;
                MdmDataUtils.logDebug("ap is:::" + apJson);
                CloneMotherEventHandler presenter = (CloneMotherEventHandler) mActivity.mPresenter;
                // The activity's view binding is read through its delegated property, using the
                // first entry of the activity's property table.
                KProperty property = CloneMotherActivity.properties[0];
                ImageView imageView = ((ActivityCloneMotherBinding) mActivity.viewBinding$delegate.getValue(mActivity, property)).connectApQrView;
                // Show the access point details on the mother screen
                CoroutineBuilder.launch(AppUtils.getScope(), null, null, new QrCodeDrawer(apJson, presenter, imageView, null), 3);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, and this method does not read it.
        return START_STICKY;
    }
}
