/*
 * Captures the suspended state of DispatchRunnable.invoke. On resumption, invokeSuspend stores the
 * result, sets the sign bit of label and re-enters invoke with a null first argument and this
 * object, so invoke has to read its state from here.
 */
package app.flow2;

import app.flow.FlowTask;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    public FlowTask outerResult;
    public Object result;
    public final DispatchRunnable runnable;
    public int label;

    public ResumeContinuation(DispatchRunnable runnable, Continuation continuation) {
        super(continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runnable.invoke(null, this);
    }
}
