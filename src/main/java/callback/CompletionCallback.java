package callback;

/**
 * Told once when a piece of work has finished; MdmTask kind 2 calls it with no result.
 */
public interface CompletionCallback {
    void onComplete(Object result);
}
