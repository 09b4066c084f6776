/*
 * Resume point for ProducerTask.run, with slots for a second ProducerTask and a collector.
 * invokeSuspend saves the incoming value, sets the top bit of label and calls run again on the
 * task passed at construction.
 */
package app.flow2;

import app.dispatch.ProducerTask;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationE extends ContinuationImpl {
    public ProducerTask channel2;
    public FlowCollector collector;
    public Object result;
    public final ProducerTask channel;
    public int label;

    public ResumeContinuationE(ProducerTask producerTask, Continuation continuation) {
        super(continuation);
        this.channel = producerTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channel.run(null, this);
    }
}
