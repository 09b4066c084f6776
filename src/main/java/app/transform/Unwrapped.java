package app.transform;

/**
 * A value taken out of its wrapper.
 */
public final class Unwrapped<T> implements Transform<T> {
    public final T value;

    public Unwrapped(T value) {
        this.value = value;
    }
}
