package app.transform;

/**
 * Turns a transform into the form the next step takes.
 */
public interface Transformer {
    Transform<Object> rewrap(Transform<?> transform);
}
