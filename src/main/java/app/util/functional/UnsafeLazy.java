/*
 * Computes a value on the first getValue call by running the initializer, caching the result and
 * dropping the initializer; there is no locking, so first calls from several threads may each run
 * it.
 */
package app.util.functional;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnsafeLazy implements ValueHolder, Serializable {
    public Lambda initializer;
    /**
     * Starting as the sentinel lets a null result be cached and not recomputed.
     */
    public Object value = UninitializedValue.INSTANCE;

    @Override
    public final Object getValue() {
        // Initializes only when value holds the sentinel, which is the default value.
        if (this.value == UninitializedValue.INSTANCE) {
            Lambda function = this.initializer;
            Intrinsics.checkNotNull(function);
            this.value = ((Function0) function).invoke();
            this.initializer = null;
        }

        return this.value;
    }

    @Override
    public final String toString() {
        // Compares against the sentinel directly, so toString never triggers initialization.
        return this.value != UninitializedValue.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
