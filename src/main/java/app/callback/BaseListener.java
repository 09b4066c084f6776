package app.callback;

/**
 * Marker interface for listeners.
 */
public interface BaseListener extends Callback {
}
