package app.scheduler;

import android.os.Handler;

/**
 * A handler that can be quit: once quit, nothing more is posted to it. Posting and the quit flag
 * share the lock so no callback slips in after quit().
 */
public final class Multipart {
    public final Object lock = new Object();
    public final Handler handler;
    public boolean quit;

    public Multipart(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        synchronized (lock) {
            if (!quit) {
                handler.post(runnable);
            }
        }
    }

    public void quit() {
        synchronized (lock) {
            quit = true;
            handler.removeCallbacksAndMessages(null);
        }
    }
}
