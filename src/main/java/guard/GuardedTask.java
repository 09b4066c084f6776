package guard;

/**
 * Work run while holding the store's lock; its return value is handed back.
 */
public interface GuardedTask {
    Object runTask();
}
