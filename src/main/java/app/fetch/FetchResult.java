package app.fetch;

/**
 * Outcome of a fetch: resultCode 0 means value holds the result, any other code is the failure.
 */
public final class FetchResult {
    public final int resultCode;
    public final Object value;

    public FetchResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
