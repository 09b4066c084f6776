/*
 * Continuation for the static Logger.collect. The resumed value lands in result, label gets its
 * sign bit, and collect is re-entered with two nulls and this object, which also holds a
 * MutableHolder slot.
 */
package app.flow2;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;
import runtime.MutableHolder;

public final class ResumeContinuationF extends ContinuationImpl {
    public MutableHolder ref;
    public Object result;
    public int label;

    public ResumeContinuationF(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger.collect(null, null, this);
    }
}
