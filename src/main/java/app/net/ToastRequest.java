package app.net;

import android.widget.Toast;

import app.context.AppContext;
import toast.ToastUtil;
import util.MainHandler;

/**
 * A message for the user with its level: ERROR shows as a long toast so a failure stays readable,
 * any other level as a short one.
 */
public final class ToastRequest {
    public static final int ERROR = 1;

    private ToastRequest() {
    }

    public static void send(CharSequence text, int level) {
        if (level == ERROR) {
            // Toasts need a looper, so the toast is posted to the main thread.
            MainHandler.handler.post(() -> Toast.makeText(AppContext.getInstance().context, text, Toast.LENGTH_LONG).show());
        } else {
            ToastUtil.showToast(text);
        }
    }
}
