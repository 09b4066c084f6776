/*
 * Resume point for FlowCollectorAdapter.emit. Unlike most continuations here, it stores the
 * resumed object in value rather than result. invokeSuspend then sets the sign bit of label and
 * re-enters emit on channel2 with a null item.
 */
package app.flow2;

import app.flow.FlowCollectorAdapter;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationI extends ContinuationImpl {
    public FlowCollectorAdapter channel;
    public Object result;
    public final FlowCollectorAdapter channel2;
    public int label;
    public Object value;

    public ResumeContinuationI(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.channel2 = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channel2.emit(null, this);
    }
}
