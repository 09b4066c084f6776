package app.coroutine;

import com.selrador.mdm.core.entity.InfoParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * Kind 8 fetches the config profile the server holds for this device (v2 device/getConfig, a
 * CloneEntity), as a suspend () -> BaseResponseEntity; invoke gets the caller's continuation.
 */
public final class TaskInfo implements Function1<Object, Object> {
    public final int kind;

    // arity is the lambda's parameter count, always 1 (the continuation)
    public TaskInfo(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 8) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        return IoDispatchers.getApi().getDeviceConfig(new InfoParamsEntity().toString(), (Continuation) continuation);
    }
}
