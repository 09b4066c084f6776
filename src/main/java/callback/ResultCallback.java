package callback;

/**
 * Receives one result, on whatever thread produced it.
 */
public interface ResultCallback {
    void onResult(Object result);
}
