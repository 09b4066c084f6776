package collect;

import com.selrador.mdm.core.entity.CheckSystemUpdateParams;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * Kind 9 asks the server for the newest system version of this model (editionMessage/newestEdition,
 * a CheckEntity), as a suspend () -> BaseResponseEntity; invoke gets the caller's continuation.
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
        if (this.kind != 9) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        return IoDispatchers.getApi().getNewestEdition(new CheckSystemUpdateParams().toString(), (Continuation) continuation);
    }
}
