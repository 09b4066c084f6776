/*
 * Computes a value once, on the first getValue, and caches it. The computation runs under a lock,
 * so concurrent callers all receive the same single result.
 */
package app.util.functional;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements ValueHolder, Serializable {
    public Function0 initializer;
    /**
     * Starts as the UninitializedValue sentinel; volatile lets the unlocked check in getValue see
     * a value written by another thread.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        super();
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // The lock is the instance itself, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            // Checked again under the lock, because another thread may have finished initializing
            // between the first read and taking the lock.
            if (result == uninitialized) {
                Function0 function = this.initializer;
                Intrinsics.checkNotNull(function);
                result = function.invoke();
                this.value = result;
                // Clearing the initializer after success releases what it captured. If invoke
                // throws, value stays the sentinel and the next call retries.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.value != UninitializedValue.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
