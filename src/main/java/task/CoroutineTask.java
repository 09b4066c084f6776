package task;

import com.selrador.mdm.core.entity.OtaResponseParams;
import com.selrador.mdm.core.entity.OtaUpdateEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * Kind 2 acknowledges a pushed OTA package to the server once it has been downloaded, as a suspend
 * () -> BaseResponseEntity: invoke gets the caller's continuation.
 */
public final class CoroutineTask implements Function1<Object, Object> {
    public final int kind;
    public final OtaUpdateEntity entity;

    public CoroutineTask(OtaUpdateEntity entity, Continuation<?> completion, int kind) {
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 2) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        // Bit 4 fills the language in.
        OtaResponseParams params = new OtaResponseParams(entity.getId(), entity.getType(), null, 4, null);
        return IoDispatchers.getApi().sendEditionResponse(params.toString(), (Continuation) continuation);
    }
}
