package app.flow2;

import async.JobHandle;
import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuationL extends ContinuationImpl {
    public FileRequest channel;
    public FlowCollector collector;
    public AtomicHolder holder;
    public JobHandle job;
    public Object result;
    public final FileRequest channel2;
    public int label;
    public Object value;

    public ResumeContinuationL(FileRequest fileRequest, Continuation continuation) {
        super(continuation);
        this.channel2 = fileRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of run is passed on to the caller, whether it completes at once or suspends.
        return this.channel2.run(null, this);
    }
}
