package app.coroutine;

import com.selrador.mdm.core.entity.InfoParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * Kind 4 reads this device's record from the server (device/info: uuid, secret code, company), as
 * a suspend () -> BaseResponseEntity<MdmInfo>; invoke gets the caller's continuation.
 */
public final class Collection2 implements Function1<Object, Object> {
    public final int kind;

    // arity is the lambda's parameter count, always 1 (the continuation)
    public Collection2(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 4) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        return IoDispatchers.getApi().getDeviceInfo(new InfoParamsEntity().toString(), (Continuation) continuation);
    }
}
