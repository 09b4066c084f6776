package supply;

// Hands out a value on demand; LockHolder hands out its lock object through it.
public interface ValueSupplier {
    Object get();
}
