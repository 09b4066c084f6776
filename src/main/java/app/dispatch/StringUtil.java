package app.dispatch;

import app.result.ResultListener;

import u7de.u780_2;

/**
 * The download client's callbacks of DownloadManager and ListHandler: each kind is the one of
 * DispatchTask that handles it (15 a failed APK enqueue, 22 and 23 the lists of removed or
 * deleted downloads).
 */
public final class StringUtil implements u780_2, ResultListener {
    public final int kind;

    public StringUtil(int kind) {
        this.kind = kind;
    }

    @Override
    public final void ԭ(Object result) {
        onResult(result);
    }

    @Override
    public final void onResult(Object result) {
        new DispatchTask(kind).onResult(result);
    }
}
