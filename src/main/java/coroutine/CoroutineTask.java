package coroutine;

import com.selrador.mdm.core.entity.CheckSystemUpdateParams;
import com.selrador.mdm.core.entity.InfoParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity that takes no entity: kind 2 reads this device's record
 * (device/info, an MdmInfo), kind 3 asks for the newest system version (a CheckEntity). invoke gets
 * the caller's continuation and hands it to the Retrofit call.
 */
public final class CoroutineTask implements Function1<Object, Object> {
    public final int kind;

    // arity is the lambda's parameter count, always 1 (the continuation)
    public CoroutineTask(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        switch (this.kind) {
            case 2:
                return IoDispatchers.getApi().getDeviceInfo(new InfoParamsEntity().toString(), (Continuation) continuation);
            case 3:
                return IoDispatchers.getApi().getNewestEdition(new CheckSystemUpdateParams().toString(), (Continuation) continuation);
            default:
                throw new IllegalStateException("no request of kind " + kind);
        }
    }
}
