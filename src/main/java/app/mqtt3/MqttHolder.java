/*
 * Holds the process-wide MQTT client through a lazily created singleton. It also keeps the MDM id
 * read when the holder is built and offers a publish helper.
 */
package app.mqtt3;

import android.util.Log;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.eclipse.paho.android.service.MqttAndroidClient;

import app.log.MdmDataUtils;

/**
 * 客户端工具类
 */
public final class MqttHolder {
    public final static MqttHolderSingleton HOLDER = new MqttHolderSingleton();
    /**
     * Null until assigned, so callers check it before disconnecting.
     */
    public MqttAndroidClient client;
    public final String mdmId = MdmManager.getInstance().getMdmId();

    public static MqttHolder getInstance() {
        return (MqttHolder) HOLDER.get();
    }

    /**
     * Publishes with QoS 0 and no retain, using the default charset. A null client or any publish
     * error is logged, not thrown.
     */
    public final void publish(final String topic, String message) {
        try {
            byte[] sendData = message.getBytes();
            this.client.publish(topic, sendData, 0, false);
        } catch (Exception exception) {
            MdmDataUtils.logError(Log.getStackTraceString(exception));
        }
    }
}
