package app.call2;

/**
 * Hears a call session: its state as text, and error codes.
 */
public interface CallListener {
    void onStateChanged(String state);

    void onError(int code);
}
