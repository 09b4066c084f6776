package app.tallerel;

import com.selrador.mdm.core.entity.IdParamsEntity;
import com.selrador.mdm.core.entity.PlanIdParams;
import com.selrador.mdm.core.entity.UploadFenceStateParams;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity around one string the device sends: kind 0 fetches the clone
 * plan with that id (a CloneEntity), kind 1 tells the store the app with that id has been
 * downloaded, kind 2 reports the geofence status ("0" once the fence is removed). invoke gets the
 * caller's continuation.
 */
public final class DeviceParamsLambda implements Function1<Object, Object> {
    public final String value;
    public final int kind;

    public DeviceParamsLambda(String value, Continuation<?> completion, int kind) {
        this.value = value;
        this.kind = kind;
    }

    // The fence status report, as AppUtils.applyGeoFence starts it.
    public DeviceParamsLambda(String status) {
        this(status, null, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        switch (this.kind) {
            case 0:
                // Bit 2 fills the language in.
                return IoDispatchers.getApi().getCloneInfo(new PlanIdParams(value, null, 2, null).toString(), (Continuation) continuation);
            case 1:
                return IoDispatchers.getApi().sendSdkResponse(new IdParamsEntity(value, null, 2, null).toString(), (Continuation) continuation);
            case 2:
                // Bits 2 and 4 fill this device's id and language in.
                return IoDispatchers.getApi().reportFenceStatus(new UploadFenceStateParams(value, null, null, 6, null).toString(), (Continuation) continuation);
            default:
                throw new IllegalStateException("no request of kind " + kind);
        }
    }
}
