package org.eclipse.paho.android.service;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.log.MdmDataUtils;

/**
 * The app's Paho fork had its AlarmPingSender register itself with PingInstance and have
 * WorkManager run PingWorker beside its alarm, which an idle device may hold back. The served
 * 1.1.1 sender does neither, so once the client has connected this finds the sender its
 * connection pings with (kept private in Paho's service, so read by reflection) and does both.
 */
public final class PingSchedule {
    static final String WORK_NAME = "mqttPing";

    private PingSchedule() {
    }

    public static void register(Context context, MqttAndroidClient client) {
        try {
            Object service = field(client, "mqttService");
            Object connection = ((Map<?, ?>) field(service, "connections")).get(field(client, "clientHandle"));
            PingInstance.getInstance().setPingSender((AlarmPingSender) field(connection, "alarmPingSender"));
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
            return;
        }
        try {
            // 15 minutes is the shortest period WorkManager allows; the alarm pings at keep-alive.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(PingWorker.class, 15, TimeUnit.MINUTES).build());
        } catch (IllegalStateException e) {
            // WorkManager not initialised: the alarm alone keeps the connection.
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
