package app.tallerel;

import android.util.Log;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.log.MdmDataUtils;
import app.network.api.IoDispatchers;

/**
 * Built with a request entity it is the suspend () -> BaseResponseEntity of one upload, picked by
 * kind: invoke gets the caller's continuation and hands it to the Retrofit call. Built with a kind
 * alone it is the result (13) or error (14) callback of the device-info upload.
 */
public final class RequestDispatchLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object entity;

    public RequestDispatchLambda(Object entity, Continuation<?> completion, int kind) {
        this.entity = entity;
        this.kind = kind;
    }

    public RequestDispatchLambda(int kind) {
        this(null, null, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return IoDispatchers.getApi().uploadAppPermissions(String.valueOf(entity), (Continuation) arg);
            case 1:
                return IoDispatchers.getApi().updateSdkMessage(String.valueOf(entity), (Continuation) arg);
            case 2:
                return IoDispatchers.getApi().reportCharge(String.valueOf(entity), (Continuation) arg);
            case 4:
                return IoDispatchers.getApi().uploadBaseMsg(String.valueOf(entity), (Continuation) arg);
            case 13:
                MdmDataUtils.logDebug("device info uploaded");
                return Unit.INSTANCE;
            case 14:
                MdmDataUtils.logError(Log.getStackTraceString((MdmException) arg));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no request of kind " + kind);
        }
    }
}
