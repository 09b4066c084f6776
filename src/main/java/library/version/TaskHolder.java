package library.version;

import android.util.Log;

import org.eclipse.paho.android.service.PingSchedule;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import app.context.AppContext;
import app.log.MdmDataUtils;
import app.mqtt3.MqttHolder;
import multitype.MultiTypeDelegate;

/**
 * Kind 15 hears the result of MdmMainService's connect to the broker (target is the MqttHolder);
 * the subscriptions follow in connectComplete. Kind 0 is the shared instance ComponentRegistrar
 * hands to every LibraryVersionComponent; it listens to nothing. Kind 11 is the view type table of
 * the clone item list (CloneMakeActivity), which is why this is a MultiTypeDelegate.
 */
public final class TaskHolder extends MultiTypeDelegate implements IMqttActionListener {
    public static volatile TaskHolder instance;

    public final int kind;
    public final Object target;
    // The pending result a Callable run on an executor completes (DispatchTask kind 5).
    public volatile Object task;

    public TaskHolder(int kind) {
        this(kind, null);
    }

    public TaskHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        if (kind == 15) {
            MdmDataUtils.logDebug("mqtt connected");
            // The keep-alive joins the client now that its connection (and ping sender) exists.
            PingSchedule.register(AppContext.getInstance().context, ((MqttHolder) target).client);
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        // Only recorded: the next network-up starts MdmMainService, which connects again.
        if (kind == 15) {
            MdmDataUtils.logError("mqtt connect failed\n" + Log.getStackTraceString(exception));
        }
    }
}
