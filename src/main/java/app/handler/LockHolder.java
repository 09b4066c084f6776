/*
 * Holds one object used as a monitor and returns it from get; the no-argument constructor also
 * creates a main-looper Handler whose callback points back to this holder.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import supply.ValueSupplier;

public final class LockHolder implements ValueSupplier {
    public static LockHolder instance;
    public final Object lock;

    public LockHolder(Object lock) {
        this.lock = lock;
    }

    public LockHolder() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new LockMessageCallback(this));
    }

    @Override
    public Object get() {
        return lock;
    }
}
