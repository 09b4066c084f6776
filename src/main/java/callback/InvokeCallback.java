package callback;

/**
 * Marks a screen that shows the results of invoked actions. AnnoManager keeps the registered
 * ones and hands each result to them.
 */
public interface InvokeCallback {
}
