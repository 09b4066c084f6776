/*
 * Continuation for the static Logger.drain, with slots for a MutableHolder and a Path2. Resuming
 * records the result, marks label with its sign bit and calls drain with null and itself.
 */
package app.flow2;

import app.dispatch.Path2;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;
import runtime.MutableHolder;

public final class ResumeContinuationJ extends ContinuationImpl {
    public Object result;
    public int label;
    public MutableHolder ref;
    public Path2 session;

    public ResumeContinuationJ(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger.drain(null, this);
    }
}
