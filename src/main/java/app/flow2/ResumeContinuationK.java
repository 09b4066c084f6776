/*
 * Resume point for CollectTask.run, carrying a collector and an extra value slot. When resumed, it
 * keeps the incoming object in result, sets the top bit of label and calls run on the task given
 * at construction.
 */
package app.flow2;

import app.dispatch.CollectTask;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationK extends ContinuationImpl {
    public FlowCollector collector;
    public Object result;
    public final CollectTask channel;
    public int label;
    public Object value;

    public ResumeContinuationK(CollectTask collectTask, Continuation continuation) {
        super(continuation);
        this.channel = collectTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channel.run(null, this);
    }
}
