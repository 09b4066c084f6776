package font;

import java.util.concurrent.ThreadPoolExecutor;

import app.storage2.MdmUtils;

/**
 * Hears the end of one emoji font load. Either way the load's own executor is shut down, since it
 * was made for this one load.
 */
public final class FontCallback {
    public final MdmUtils callback;
    public final ThreadPoolExecutor executor;

    public FontCallback(MdmUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Object font) {
        executor.shutdown();
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailure(error);
        } finally {
            executor.shutdown();
        }
    }
}
