package app.action;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.tallerel.RequestDispatchLambda;

/**
 * A second name the code once used for RequestDispatchLambda (the request with kind 4, its result
 * and error callbacks with 13 and 14). The callers now build RequestDispatchLambda directly; this
 * only hands on to it, so the behaviour lives in one place.
 */
public final class ActionHolder implements Function1<Object, Object> {
    public final RequestDispatchLambda target;

    public ActionHolder(Object entity, Continuation<?> completion, int kind) {
        this.target = new RequestDispatchLambda(entity, null, kind);
    }

    public ActionHolder(int kind) {
        this.target = new RequestDispatchLambda(kind);
    }

    @Override
    public Object invoke(Object arg) {
        return target.invoke(arg);
    }
}
