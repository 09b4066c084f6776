/*
 * Handler callback tied to one LockHolder. Any message whose what is not 0 returns false, which
 * leaves the message to the Handler's own handleMessage.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

public final class LockMessageCallback implements Handler.Callback {
    public final LockHolder owner;

    public LockMessageCallback(LockHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        LockHolder holder = owner;
        if (msg.obj != null) {
            throw new ClassCastException();
        }
        synchronized (holder.lock) {
            throw null;
        }
    }
}
