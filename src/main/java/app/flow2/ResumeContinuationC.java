/*
 * Continuation for FlowCollectorAdapter.emit. Resuming records the value, flags label with the
 * sign bit and re-runs emit with a null item, so emit must recover what it needs from this object.
 */
package app.flow2;

import app.flow.FlowCollectorAdapter;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationC extends ContinuationImpl {
    public Object result;
    public final FlowCollectorAdapter adapter;
    public int label;

    public ResumeContinuationC(FlowCollectorAdapter adapter, Continuation continuation) {
        super(continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.emit(null, this);
    }
}
