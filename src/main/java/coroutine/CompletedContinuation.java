/*
 * Sentinel continuation marking a coroutine frame as finished, so that any later context lookup or
 * resume fails loudly instead of running again.
 */
package coroutine;

import coroutine.context.ConfigSource;

import kotlin.coroutines.Continuation;

public final class CompletedContinuation implements Continuation {
    /**
     * Single shared instance, assigned by ContinuationImpl.releaseIntercepted once the intercepted
     * continuation is released.
     */
    public static final CompletedContinuation instance = new CompletedContinuation();

    @Override // kotlin.coroutines.Continuation
    public final ConfigSource getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object obj) {
        throw new IllegalStateException("This continuation is already complete");
    }

    public final String toString() {
        return "This continuation is already complete";
    }
}
