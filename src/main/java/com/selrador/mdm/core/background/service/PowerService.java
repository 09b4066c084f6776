package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selrador.mdm.core.background.work.ChargeWorker;
import com.selrador.mdm.core.room.BatteryEntity;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.network.EntityInsertAdapter;
import util.MainHandler;

/**
 * Records charging sessions while power-info upload is switched on; MdmConfigFunction starts and
 * stops it with that setting. Plugging in notes the battery level, unplugging stores a
 * BatteryEntity with the level before and after, and ChargeWorker then uploads the records.
 */
public final class PowerService extends Service {
    // Kind 2 of the shared insertion adapters writes BatteryEntity rows.
    private static final int BATTERY_INSERT = 2;

    // Level when the charger was plugged in; -1 while no session is open.
    private long beforeElectric = -1;

    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                beforeElectric = batteryLevel();
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                // No plug-in seen since the service started: nothing to record.
                if (beforeElectric < 0) {
                    return;
                }
                saveSession(beforeElectric, batteryLevel());
                beforeElectric = -1;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BatteryManager batteryManager = getSystemService(BatteryManager.class);
        // Started while already charging: the session counts from now.
        if (batteryManager != null && batteryManager.isCharging()) {
            beforeElectric = batteryLevel();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private long batteryLevel() {
        BatteryManager batteryManager = getSystemService(BatteryManager.class);
        return batteryManager == null ? 0 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // Room must not be written on the main thread, so the row is stored on the shared executor;
    // id 0 lets SQLite assign the next id.
    private void saveSession(long before, long after) {
        Context context = getApplicationContext();
        BatteryEntity entity = new BatteryEntity(0, before, after, System.currentTimeMillis());
        MainHandler.getExecutor().execute(() -> {
            try {
                new EntityInsertAdapter(BaseScreen.database, BATTERY_INSERT).insert(entity);
                WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(ChargeWorker.class).build());
            } catch (Exception e) {
                MdmDataUtils.logError("charge record not saved: " + e);
            }
        });
    }
}
