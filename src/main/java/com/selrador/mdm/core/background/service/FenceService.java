package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import app.receiver.EventReceiver;

import app.log.MdmDataUtils;

import app.net.AppUtils;

import androidx.core.content.ContextCompat;
import text.StringUtils;

import app.storage2.MdmUtils;

/**
 * While running, listens for connectivity changes and geofence broadcasts, and reapplies any
 * stored fence when created.
 */
public final class FenceService extends Service {
    public final EventReceiver geoFenceReceiver = new EventReceiver(0);

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.location.apis.geofencedemo.broadcast");
        ContextCompat.registerReceiver(this, this.geoFenceReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        // The empty default means no fence is stored, and then nothing is applied.
        String str = (String) MdmUtils.getPreference("mdm/fence/", "");
        if (!TextUtils.isEmpty(str)) {
            MdmDataUtils.logDebug(StringUtils.concat("存在围栏::", str));
            AppUtils.applyGeoFence(str);
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(this.geoFenceReceiver);
        super.onDestroy();
    }
}
