package coroutine;

import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.entity.SuggestReplyEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * The suggestion detail screen's requests, each a suspend () -> BaseResponseEntity seen from Java
 * (invoke takes the continuation): kind 0 loads the thread of a SuggestEntity, kind 1 sends a
 * SuggestReplyEntity.
 */
public final class SuggestLoadAction implements Function1<Object, Object> {
    public final Object entity;
    public final int kind;

    public SuggestLoadAction(Object entity, Continuation<?> completion, int kind) {
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind == 0) {
            return IoDispatchers.getApi().getSuggestDetail((SuggestEntity) entity, (Continuation) continuation);
        }
        return IoDispatchers.getApi().replySuggest((SuggestReplyEntity) entity, (Continuation) continuation);
    }
}
