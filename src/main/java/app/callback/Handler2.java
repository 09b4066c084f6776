package app.callback;

/**
 * Marker interface.
 */
public interface Handler2 {
}
