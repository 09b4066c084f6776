package storage;

/**
 * The event stores the uploader works on: eventStore holds the queued events, failureStore counts
 * the dropped ones (both persistence.AppContainer, possibly the same).
 */
public final class Store {
    public final Object eventStore;
    public final Object failureStore;

    public Store(Object eventStore, Object failureStore) {
        this.eventStore = eventStore;
        this.failureStore = failureStore;
    }
}
