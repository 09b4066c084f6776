/*
 * Pairs a mutex lock with a subscriber that starts null and can be reassigned later. Equality and
 * hash cover both fields, with a null subscriber matching only null and hashing to 0. Changing
 * subscriber while the object is a hash key changes its hash.
 */
package session;

import dispatch.Subscriber;
import kotlin.jvm.internal.Intrinsics;
import sync.MutexLock;

public final class Dependency {

    public final MutexLock mutex;
    public Subscriber subscriber;

    public Dependency(MutexLock mutex) {
        super();
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dependency)) return false;

        Dependency that = (Dependency) other;

        return mutex.equals(that.mutex) &&
                Intrinsics.areEqual(subscriber, that.subscriber);
    }

    @Override
    public int hashCode() {
        // mutex must be non-null, since equals and hashCode call it directly.
        int result = mutex.hashCode();
        result = result * 31 + (subscriber == null ? 0 : subscriber.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }
}
