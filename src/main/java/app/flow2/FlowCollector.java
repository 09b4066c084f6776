/*
 * Declares the emit callback through which a producer hands over each value, with a continuation
 * for suspension.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object obj, Continuation continuation);
}
