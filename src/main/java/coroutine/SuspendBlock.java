package coroutine;

import com.selrador.mdm.core.entity.IdParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;
import app.update.UpdateHintDialog;

/**
 * A suspend () -> BaseResponseEntity built around one screen: kind 4 tells the store that the MDM
 * update shown in an UpdateHintDialog is being downloaded (appTown/response with the update's id).
 * invoke gets the caller's continuation and hands it to the Retrofit call.
 */
public final class SuspendBlock implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public SuspendBlock(Object target, Continuation<?> completion, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 4) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        String id = ((UpdateHintDialog) target).updateEntity.getId();
        // Bit 2 fills the language in.
        return IoDispatchers.getApi().sendAppTownResponse(new IdParamsEntity(id, null, 2, null).toString(), (Continuation) continuation);
    }
}
