/*
 * Callback for the main-looper Handlers that LockHolder and MainHandlers create. Any what other
 * than 0 or 1 returns false and so stays unhandled here.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

public final class NoOpMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                msg.obj.getClass();
                throw new ClassCastException();
            case 1:
                msg.obj.getClass();
                throw new ClassCastException();
            default:
                return false;
        }
    }
}
