/*
 * Base for coroutines whose context is fixed to the empty coroutine context: construction rejects
 * a parent continuation carrying any other context, and getContext always returns the empty
 * singleton.
 */
package coroutine;

import coroutine.context.ConfigSource;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

public abstract class RestrictedCoroutine extends BaseContinuation {
    public RestrictedCoroutine(Continuation continuation) {
        super(continuation);
        // Compares by identity against the singleton; a null continuation passes without any
        // check.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final ConfigSource getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
