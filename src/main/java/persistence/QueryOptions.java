package persistence;

/**
 * Limits of the event store: at most limit events are read in one go.
 */
public final class QueryOptions {
    public final int limit;

    public QueryOptions(int limit) {
        this.limit = limit;
    }
}
