/*
 * Continuation for ProducerTask.run, with extra slots for a collector, a Throwable cause and a
 * long delay. Each resumption stores the result, ORs Integer.MIN_VALUE into label and calls run on
 * the construction-time task with a null first argument.
 */
package app.flow2;

import app.dispatch.ProducerTask;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationH extends ContinuationImpl {
    public ProducerTask channel2;
    public FlowCollector collector;
    public Throwable cause;
    public long delay;
    public Object result;
    public final ProducerTask channel;
    public int label;

    public ResumeContinuationH(ProducerTask producerTask, Continuation continuation) {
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
