package app.common;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Background job with a main-thread result, run through ThreadUtils (for example executeByIo):
 * build() runs on the worker, onResult(...) gets its value on the main thread.
 */
public abstract class SimpleTask extends ThreadUtils.SimpleTask<Object> {
    public SimpleTask() {
    }

    public abstract Object build();

    public abstract void onResult(Object result);

    @Override
    public final Object doInBackground() {
        return build();
    }

    @Override
    public final void onSuccess(Object result) {
        onResult(result);
    }
}
