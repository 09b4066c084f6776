package app.util;

import util.MainHandler;

/**
 * Work handed to a background thread whose result goes back to the main thread: run calls
 * doInBackground where it runs, then posts onPostExecute with the result to the main handler.
 */
public abstract class BackgroundTask implements Runnable {
    public abstract Object doInBackground();

    /** Runs on the main thread, so it may touch views and show toasts. */
    public void onPostExecute(Object result) {
    }

    @Override
    public final void run() {
        Object result = doInBackground();
        MainHandler.handler.post(() -> onPostExecute(result));
    }
}
