/*
 * Wraps another FlowProducer so that its values reach the downstream collector through a
 * FlowCollectorAdapter. The adapter shares a holder that starts as SimReceiver.UNINITIALIZED. A
 * new holder is made on every produce call, so separate collections never share that state.
 */
package app.flow2;

import app.flow.FlowCollectorAdapter;
import app.flow.SimReceiver;
import app.util.functional.UnitValue;
import kotlin.coroutines.Continuation;
import ref.MutableHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorWrapper implements FlowProducer {
    public final FlowProducer delegate;

    public CollectorWrapper(FlowProducer flowProducer) {
        this.delegate = flowProducer;
    }

    @Override // app.flow2.FlowProducer
    public final Object produce(FlowCollector flowCollector, Continuation continuation) {
        MutableHolder mutableHolder = new MutableHolder();
        mutableHolder.value = SimReceiver.UNINITIALIZED;
        Object produce = this.delegate.produce(new FlowCollectorAdapter(this, mutableHolder, flowCollector, 1), continuation);
        // COROUTINE_SUSPENDED is passed up so that the caller suspends; any other completion
        // becomes Unit.
        return produce == CoroutineSingletons.COROUTINE_SUSPENDED ? produce : UnitValue.VALUE;
    }
}
