/*
 * Continuation base class that carries a coroutine context and remembers the intercepted
 * continuation so it can be released when the frame finishes. getContext returns the stored
 * context and fails if it is null. releaseIntercepted spins until the holder's state is no longer
 * claimed, detaches a job handle if that is what the state holds, and then swaps in the completed
 * sentinel, so the release logic runs at most once per intercepted continuation.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import coroutine.context.ConfigSource;
import coroutine.context.Element;
import coroutine.context.ElementKey;
import coroutine.context.Interceptor;

import kotlin.coroutines.Continuation;

import job.Handle;

import dispatch.ResultHolder;
import dispatch.StateFlowFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuation {
    public transient Continuation resultContinuation;
    public final ConfigSource context;

    public ContinuationImpl(Continuation continuation, ConfigSource configSource) {
        super(continuation);
        this.context = configSource;
    }

    public ContinuationImpl(Continuation continuation) {
        // Inherits the context of the completion continuation, or null when there is no
        // completion; a null context makes getContext fail later.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public ConfigSource getContext() {
        ConfigSource configSource = this.context;
        Intrinsics.checkNotNull(configSource);
        return configSource;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.resultContinuation;
        // Skips the release work when nothing was intercepted or the frame intercepted itself, but
        // still marks the frame as completed below.
        if (continuation != null && continuation != this) {
            // The interceptor element must exist in the context; the cast result itself is not
            // used further.
            Element element = getContext().get(ElementKey.INSTANCE);
            Intrinsics.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            ResultHolder holder = (ResultHolder) continuation;
            AtomicReferenceFieldUpdater updater;
            // wait while the holder is still claimed, then detach the handle it holds
            do {
                updater = ResultHolder.stateUpdater;
            } while (updater.get(holder) == StateFlowFactory.CLAIMED);
            // Re-reads the state after the spin; only a Handle is detached, and any other state,
            // such as a plain result, is left alone.
            Object state = updater.get(holder);
            Handle handle;
            if (state instanceof Handle) {
                handle = (Handle) state;
            } else {
                handle = null;
            }
            if (handle != null) {
                handle.detach();
            }
        }
        // Replacing the reference with the sentinel prevents a second release, because the
        // sentinel is not a ResultHolder-bearing intercepted continuation.
        this.resultContinuation = CompletedContinuation.instance;
    }
}
