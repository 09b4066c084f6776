package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A suspend () -> BaseResponseEntity for the update check: kind 9 is the same newest-edition
 * request as collect.Collection2 kind 9, so both buttons ask the server the same way.
 */
public final class CoroutineParams implements Function1<Object, Object> {
    public final Function1<Object, Object> request;

    // arity is the lambda's parameter count, always 1 (the continuation)
    public CoroutineParams(int arity, Continuation<?> completion, int kind) {
        this.request = new collect.Collection2(arity, completion, kind);
    }

    @Override
    public Object invoke(Object continuation) {
        return request.invoke(continuation);
    }
}
