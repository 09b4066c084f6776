/*
 * Declares a producer that pushes its values into a given FlowCollector under a caller's
 * continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface FlowProducer {
    Object produce(FlowCollector flowCollector, Continuation continuation);
}
