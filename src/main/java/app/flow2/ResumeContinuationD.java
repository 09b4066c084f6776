/*
 * Continuation for the static Logger.process, with slots for a flag, a producer, a channel
 * endpoint and a collector across suspension.
 */
package app.flow2;

import app.channel.ChannelEndpoint;
import app.channel.TaskBuilder;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationD extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public TaskBuilder producer;
    public ChannelEndpoint channel;
    public FlowCollector collector;

    public ResumeContinuationD(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The three leading arguments are null, null and false, so on resumption only the fields
        // saved in this object carry the call's state.
        return Logger.process(null, null, false, this);
    }
}
