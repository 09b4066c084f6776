package lazy;

import app.util.functional.SynchronizedLazy;
import app.util.functional.ValueHolder;

import kotlin.jvm.functions.Function0;

/**
 * Lazy values for screens and adapters: the initializer runs once, on the first getValue, under a
 * lock, so threads racing on first use all see the same value.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static ValueHolder create(Function0 initializer) {
        return new SynchronizedLazy(initializer);
    }
}
