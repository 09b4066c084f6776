/*
 * Resume point for CollectTask.run. Of its two CollectTask fields, channel2 is fixed at
 * construction and re-invoked on every resume, while channel is a separate mutable slot. The
 * result is stored and the sign bit set first.
 */
package app.flow2;

import app.dispatch.CollectTask;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationG extends ContinuationImpl {
    public CollectTask channel;
    public Object result;
    public final CollectTask channel2;
    public int label;

    public ResumeContinuationG(CollectTask collectTask, Continuation continuation) {
        super(continuation);
        this.channel2 = collectTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channel2.run(null, this);
    }
}
