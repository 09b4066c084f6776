package factory;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.Arrays;

import app.log.MdmDataUtils;

/**
 * Kind 8 hears the result of MdmMainService's topic subscription; it only logs, since Paho's
 * automatic reconnect subscribes again on the next connectComplete.
 */
public final class DefaultLoggerFactory implements IMqttActionListener {
    public final int kind;

    public DefaultLoggerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        MdmDataUtils.logDebug("mqtt subscribed " + Arrays.toString(token.getTopics()));
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        MdmDataUtils.logError("mqtt subscribe failed " + Arrays.toString(token.getTopics()) + "\n" + Log.getStackTraceString(exception));
    }
}
