/*
 * Keeps one MQTT connection for the device open while the service runs and routes its messages.
 * onCreate builds the shared client in MqttHolder once, with this service as its callback, and
 * connects. connectComplete then subscribes to nine topics keyed by the device's MDM id, and
 * messageArrived hands each message to a coroutine. onDestroy disconnects, releases the client and
 * clears it, so a later onCreate starts with a new one.
 */
package com.selrador.mdm.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.storage.OtaPaths;

import app.log.MdmDataUtils;

import factory.DefaultLoggerFactory;

import kotlinx.coroutines.BuildersKt;

import app.mqtt3.MqttHolder;

import util.AppUtils;
import app.mqtt2.MqttMessageDispatcher;
import app.network.api.ServerHosts;

import library.version.TaskHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MdmMainService extends Service implements MqttCallbackExtended, IMqttMessageListener {
    @Override
    public final void connectComplete(boolean z, String str) {
        String[] topics = new String[9];
        String mdmId = MdmManager.getInstance().getMdmId();
        Intrinsics.checkNotNullExpressionValue(mdmId, "getMdmId(...)");
        topics[0] = "mdm/pdaVersion/".concat(mdmId);
        topics[1] = "mdm/config/".concat(mdmId);
        topics[2] = "mdm/custom/".concat(mdmId);
        topics[3] = "mdm/fence/".concat(mdmId);
        topics[4] = "mdm/safe/".concat(mdmId);
        topics[5] = "mdm/log/".concat(mdmId);
        topics[6] = "mdm/msg/".concat(mdmId);
        topics[7] = "mdm/system/developer/chat/".concat(mdmId);
        topics[8] = "mdm/system/developer/control/".concat(mdmId);
        MqttHolder instance = MqttHolder.getInstance();
        instance.getClass();
        try {
            // The second argument gives one QoS per topic, so it must hold nine entries; a failure
            // is only logged.
            instance.client.subscribe(topics, OtaPaths.FLAGS, null, new DefaultLoggerFactory(8));
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    public final void connectionLost(Throwable th) {
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }

    @Override
    public final void messageArrived(String str, MqttMessage mqttMessage) {
        Intrinsics.checkNotNullParameter(str, "topic");
        Intrinsics.checkNotNullParameter(mqttMessage, "mqttMessage");
        // Handling runs on the app's coroutine scope so this callback returns at once; a null
        // topic or message throws before that.
        BuildersKt.launch(AppUtils.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MqttMessageDispatcher(mqttMessage, str, null));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        MqttHolder instance = MqttHolder.getInstance();
        String str = instance.mdmId;
        // No connection is made for this one device id.
        if (TextUtils.equals("86844302000102", str)) {
            return;
        }
        // The client is built only when none exists, so a repeated onCreate reuses it and keeps
        // the callback; the MDM id is its client id.
        if (instance.client == null) {
            instance.client = new MqttAndroidClient(getApplicationContext(), ServerHosts.url("tcp://mqtt.example:1883"), str);
            instance.client.setCallback(this);
        }
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // Automatic reconnect restores the link after a loss, and a non-clean session asks the
        // broker to keep this client id's session state.
        mqttConnectOptions.setAutomaticReconnect(true);
        mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setUserName("mdm");
        char[] charArray = "MQTT_PASSWORD".toCharArray();
        mqttConnectOptions.setPassword(charArray);
        try {
            // Connect errors are logged and swallowed, which leaves the service running without a
            // connection.
            instance.client.connect(mqttConnectOptions, null, new TaskHolder(15, instance));
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onDestroy() {
        MqttHolder instance = MqttHolder.getInstance();
        instance.getClass();
        MdmDataUtils.logDebug("主动断开mqtt");
        MqttAndroidClient mqttAndroidClient = instance.client;
        if (mqttAndroidClient != null) {
            // A failed disconnect is only logged, so the resources below are still released.
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        }
        MqttHolder instance2 = MqttHolder.getInstance();
        instance2.getClass();
        MdmDataUtils.logDebug("主动释放mqttAndroidClient");
        MqttAndroidClient mqttAndroidClient2 = instance2.client;
        if (mqttAndroidClient2 != null) {
            mqttAndroidClient2.unregisterResources();
            // Clearing the field makes the next onCreate build a fresh client.
            instance2.client = null;
        }
        super.onDestroy();
    }
}
