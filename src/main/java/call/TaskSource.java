package call;

/** Where a ResultCallback's work comes from; a subscriber hears of cancellation on the executor given. */
public interface TaskSource {
    void subscribe(Object listener, Object executor);
}
