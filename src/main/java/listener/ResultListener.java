package listener;

/**
 * Receives the result of an enqueue (a list of request/error pairs). It is also the plain
 * result.ResultListener the dispatchers hand errors and values to.
 */
public interface ResultListener extends result.ResultListener {
    void deliverResult(Object result);

    @Override
    default void onResult(Object result) {
        deliverResult(result);
    }
}
