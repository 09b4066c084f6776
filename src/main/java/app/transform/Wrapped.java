package app.transform;

/**
 * A value still in its wrapper; a Transformer turns it into an Unwrapped holding the same value.
 */
public final class Wrapped<T> implements Transform<T> {
    public final T value;

    public Wrapped(T value) {
        this.value = value;
    }
}
