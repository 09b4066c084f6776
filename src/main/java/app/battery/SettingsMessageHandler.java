/*
 * Main-thread Handler that turns an AsyncResult reply into one callback. A non-null result with no
 * exception goes to onResult as JSON from BaseScreen.toJson2, and every other case gives onError
 * with an empty message.
 */
package app.battery;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.listener.StringCallback;

import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsMessageHandler extends Handler {

    public final StringCallback callback;

    public SettingsMessageHandler(StringCallback callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object obj = msg.obj;
        AsyncResult r = obj instanceof AsyncResult ? (AsyncResult) obj : null;
        StringCallback cb = callback;
        // The error path is taken when obj is not an AsyncResult, when it carries an exception, or
        // when its result is null. With a null callback, nothing is reported.
        if (r != null && r.exception == null) {
            Object result = r.result;
            if (result != null) {
                if (cb != null) {
                    cb.onResult(BaseScreen.toJson2(result));
                    return;
                }
                return;
            }
        }
        if (cb != null) {
            cb.onError("");
        }
    }
}
