package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import com.android.internal.os.BackgroundThread;

import java.util.ArrayList;
import java.util.Iterator;

import telephony.CallStateListener;
import telephony.CallStateCallback;

/**
 * Registers one call-state listener per held TelephonyManager while persist.sys.mdmCall is false,
 * and otherwise stops itself at once.
 */
public class CallListenService extends Service {
    /**
     * Filled in onCreate and emptied in onDestroy, so unregistering reaches exactly the managers
     * that were registered.
     */
    public final ArrayList telephonyManagers = new ArrayList();
    public CallStateListener legacyCallListener;
    public CallStateCallback telephonyCallback;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The property defaults to true, so when it is unset the service stops itself.
        if (!SystemProperties.getBoolean("persist.sys.mdmCall", true)) {
            // API 31 and up uses TelephonyCallback; older releases use listen. onDestroy branches
            // on the same check, so the matching unregister call is made.
            if (Build.VERSION.SDK_INT >= 31) {
                this.telephonyCallback = new CallStateCallback();
            } else {
                this.legacyCallListener = new CallStateListener();
            }
            TelephonyManager telephonyManager = getSystemService(TelephonyManager.class);
            if (telephonyManager != null) {
                this.telephonyManagers.add(telephonyManager);
            }
            Iterator it = this.telephonyManagers.iterator();
            while (it.hasNext()) {
                TelephonyManager telephonyManager2 = (TelephonyManager) it.next();
                if (Build.VERSION.SDK_INT >= 31) {
                    telephonyManager2.registerTelephonyCallback(BackgroundThread.getExecutor(), this.telephonyCallback);
                } else {
                    // 32 = listen for call state changes
                    telephonyManager2.listen(this.legacyCallListener, 32);
                }
            }
            return;
        }
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        Iterator it = this.telephonyManagers.iterator();
        while (it.hasNext()) {
            TelephonyManager telephonyManager = (TelephonyManager) it.next();
            if (Build.VERSION.SDK_INT >= 31) {
                telephonyManager.unregisterTelephonyCallback(this.telephonyCallback);
            } else {
                // Mask 0 removes the listener from every event.
                telephonyManager.listen(this.legacyCallListener, 0);
            }
        }
        this.telephonyManagers.clear();
        super.onDestroy();
    }
}
