package app.result;

/**
 * Takes the result of an operation that finished elsewhere (a download client's callback, for
 * example); what the result is depends on the operation.
 */
public interface ResultListener {
    void onResult(Object result);
}
