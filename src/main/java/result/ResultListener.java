package result;

/**
 * Told the outcome of a request: an error code, a value or a list, as the request defines.
 */
public interface ResultListener {
    void onResult(Object result);
}
