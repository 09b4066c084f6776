package app.mqtt2;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selrador.mdm.core.background.operation.MdmAppFunction;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.entity.CustomEntity;
import com.selrador.mdm.core.entity.LogEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.core.entity.MqttResponseEntity;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.notify.NotificationActivity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.module.ota.view.OtaUpdateActivity;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import androidx.room.RoomDatabase;

import app.config2.MdmPolicyApplier;
import app.context.AppContext;
import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.net.AppUtils;
import app.network.DownloadRequest;
import app.network.api.IoDispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One message from the broker, as the suspend block MdmMainService launches for it. The topic is
 * mdm/<kind>/<mdmId>; each kind goes to the code that handles it:
 * pdaVersion -> OtaUpdateActivity, config -> MdmConfigFunction.mdmConfig, custom and log -> the
 * MdmAppFunction / MdmConfigFunction method the message's action names, fence -> the geofence,
 * safe -> the app and Wi-Fi safety lists, msg -> the inbox and NotificationActivity, and the
 * developer chat/control signalling -> the call and remote-control sessions (ChatSignalDispatcher).
 */
public final class MqttMessageDispatcher implements Function2<Object, Object, Object> {
    private static final Gson GSON = new Gson();

    public final MqttMessage message;
    public final String topic;

    public MqttMessageDispatcher(MqttMessage message, String topic, Continuation<?> completion) {
        this.message = message;
        this.topic = topic;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        MdmDataUtils.logInfo("mqtt " + topic + ": " + payload);
        try {
            dispatch(kindOf(topic), payload);
        } catch (Exception e) {
            // A bad message must not end the service's scope; the next one is handled as usual.
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
        return Unit.INSTANCE;
    }

    // "mdm/system/developer/chat/<id>" gives "system/developer/chat", "mdm/msg/<id>" gives "msg".
    static String kindOf(String topic) {
        int start = topic.startsWith("mdm/") ? 4 : 0;
        int end = topic.lastIndexOf('/');
        return end > start ? topic.substring(start, end) : topic.substring(start);
    }

    private void dispatch(String kind, String payload) throws Exception {
        Context context = AppContext.getInstance().context;
        switch (kind) {
            case "pdaVersion": {
                OtaUpdateEntity update = GSON.fromJson(payload, OtaUpdateEntity.class);
                context.startActivity(new Intent(context, OtaUpdateActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("mdm/pdaVersion/", update));
                break;
            }
            case "config":
                MdmConfigFunction.INSTANCE.mdmConfig(payload);
                break;
            case "custom": {
                CustomEntity custom = GSON.fromJson(payload, CustomEntity.class);
                invokeAction(custom.getAction(), custom.getData(), custom.getId(), null);
                acknowledge(custom.getId());
                break;
            }
            case "log": {
                LogEntity log = GSON.fromJson(payload, LogEntity.class);
                invokeAction(log.getAction(), null, log.getId(), log);
                acknowledge(log.getId());
                break;
            }
            case "fence":
                AppUtils.Companion.applyGeoFence(payload);
                break;
            case "safe":
                // The lists come in the shape of the config message's system part; its other
                // fields are absent, so only the safety lists are applied.
                MdmPolicyApplier.applyMessageEntity(GSON.fromJson(payload, MessageEntity.class));
                break;
            case "msg": {
                NotificationEntity notification = GSON.fromJson(payload, NotificationEntity.class);
                saveNotification(notification);
                context.startActivity(new Intent(context, NotificationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("mdm/msg/", notification));
                break;
            }
            case "system/developer/chat":
            case "system/developer/control":
                ChatSignalDispatcher.dispatch(kind.endsWith("control"), payload);
                break;
            default:
                MdmDataUtils.logError("mqtt topic without handler: " + topic);
        }
    }

    /**
     * Runs the command method named action (MdmManager's remote file browser too): MdmAppFunction's take one String (the data when the
     * message has one, else its id), MdmConfigFunction's toggles a Boolean or the JSON of their
     * settings, its log commands the LogEntity itself, and a method without parameters runs as it is.
     */
    static void invokeAction(String action, Object data, String id, LogEntity log) throws Exception {
        Object[] targets = {MdmAppFunction.INSTANCE, MdmConfigFunction.INSTANCE, MdmManager.getInstance()};
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                // The handlers' own commands only; of MdmManager just the file browser the server drives.
                if (!method.getName().equals(action) || method.getParameterTypes().length > 1
                        || method.getDeclaringClass() == Object.class
                        || target instanceof MdmManager && !action.equals("browseFiles") && !action.equals("browseUploadFile")) {
                    continue;
                }
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                    return;
                }
                Class<?> type = method.getParameterTypes()[0];
                Object argument;
                if (type == LogEntity.class) {
                    argument = log;
                } else if (type == boolean.class || type == Boolean.class) {
                    argument = data instanceof Boolean ? data : "true".equals(String.valueOf(data)) || "1".equals(String.valueOf(data));
                } else if (type == String.class) {
                    argument = data == null ? (id == null ? "" : id)
                            : data instanceof String ? data : GSON.toJson(data);
                } else {
                    continue;
                }
                if (argument == null) {
                    continue;
                }
                method.invoke(target, argument);
                return;
            }
        }
        MdmDataUtils.logError("mqtt command without handler: " + action);
    }

    // Stored as unread, so the inbox shows it even if the detail screen is closed at once.
    private static void saveNotification(NotificationEntity notification) {
        RoomDatabase database = BaseScreen.database;
        DownloadRequest dao = BaseScreen.database.getDownloadRequest();
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(notification);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Tells the server the command with this id has been carried out.
    private static void acknowledge(String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        MqttResponseEntity response = new MqttResponseEntity(id);
        String body = response.toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> IoDispatchers.getApi().sendDeviceResponse(body, (Continuation) continuation),
                new ViewUpdater(16, response), (Function1<MdmException, Unit>) e -> {
                    MdmDataUtils.logError(Log.getStackTraceString(e));
                    return Unit.INSTANCE;
                });
    }
}
