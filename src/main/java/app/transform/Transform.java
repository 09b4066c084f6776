package app.transform;

/**
 * A value on its way through a chain of steps, either still wrapped or already unwrapped.
 */
public interface Transform<T> {
}
