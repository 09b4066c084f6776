package app.callback;

/**
 * Base marker interface for callbacks.
 */
public interface Callback {
}
