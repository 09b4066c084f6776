package utils;

import com.blankj.utilcode.util.Utils;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import dispatch.DispatchTask;
import util.MainHandler;

/**
 * How a toast looks: the icons beside its text (left, top, right, bottom; null for none). The
 * toast itself is built and shown by DispatchTask kind 9 on the main thread.
 */
public final class ToastRequest {
    private static final ToastRequest DEFAULT = new ToastRequest();

    // The toast on screen, so the next one can cancel it first.
    public static WeakReference<ToastDelegate> lastToast;

    public final Drawable[] icons = new Drawable[4];

    public static void show(int resId) {
        show(Utils.getApp().getText(resId));
    }

    public static void show(CharSequence text) {
        MainHandler.runOnUiThread(new DispatchTask(DEFAULT, 9, text == null ? "null" : text));
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        WeakReference<ToastDelegate> last = lastToast;
        ToastDelegate delegate = last == null ? null : last.get();
        if (delegate != null) {
            delegate.cancel();
        }
        lastToast = null;
    }
}
