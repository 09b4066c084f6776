package tasks;

import android.content.Context;
import android.util.Log;

import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.ImeiParamsEntity;
import com.selrador.mdm.core.exception.MdmException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import app.receiver.GpsLocationListener;
import app.tallerel.RequestDispatchLambda;

/**
 * The uploads that the server's commands and the boot worker start by name. Each runs through
 * the request launcher; a failure is logged and the data stays for the next round.
 */
public final class IoDispatchers {
    private IoDispatchers() {
    }

    public static void uploadDeviceInfo() {
        Context context = AppContext.getInstance().context;
        BaseRequestEntity request = new BaseRequestEntity(DeviceInfoHelper.getDeviceEntity(context));
        MdmDataUtils.logInfo("device info: " + request);
        AppUtils.launchTask(new RequestDispatchLambda(request, null, 4), new RequestDispatchLambda(13), new RequestDispatchLambda(14));
    }

    // The status is the online report: the server learns the device is up and reachable.
    public static void uploadDeviceStatus() {
        String body = new ImeiParamsEntity().toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().reportOnline(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    /**
     * Sends the device's own settings to the server as a clone profile, the same message a
     * mother device builds (CloneEntityTask), so the server can hand it on to other devices.
     */
    public static void syncClone() {
        Context context = AppContext.getInstance().context;
        CloneEntity clone = new CloneEntity(DeviceInfoHelper.buildMessageEntity(context), null, null, null);
        String body = new BaseRequestEntity(clone).toString();
        AppUtils.launchTask((Function1<Object, Object>) continuation -> app.network.api.IoDispatchers.getApi().uploadClone(body, (Continuation) continuation),
                IoDispatchers::logDone, IoDispatchers::logFailure);
    }

    // The stored fixes go up through GpsLocationListener, which also stores them.
    public static void uploadLocation() {
        GpsLocationListener.uploadPending();
    }

    private static Unit logDone(Object response) {
        MdmDataUtils.logDebug("uploaded: " + response);
        return Unit.INSTANCE;
    }

    private static Unit logFailure(MdmException e) {
        MdmDataUtils.logError(Log.getStackTraceString(e));
        return Unit.INSTANCE;
    }
}
