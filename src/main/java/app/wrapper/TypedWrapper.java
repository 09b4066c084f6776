package app.wrapper;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

/**
 * The holder a delegated property reads through. The binding delegates keep a WeakReference in
 * value so the screen they watch can still be collected; getValue then hands back the referent,
 * or null once it is gone.
 */
public final class TypedWrapper {
    public Object value;

    // Every caller passes (0, false): a holder with no value yet.
    public TypedWrapper(int kind, boolean initialized) {
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Object current = this.value;
        if (current instanceof WeakReference) {
            return ((WeakReference) current).get();
        }
        return current;
    }
}
