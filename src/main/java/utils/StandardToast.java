package utils;

import com.blankj.utilcode.util.Utils;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import util.MainHandler;

/**
 * Mode 1: the app may draw over other apps, so the toast view is put in an overlay window and
 * taken down after the toast's duration; it shows even when the platform hides app toasts.
 * Mode 0: the platform toast.
 */
public final class StandardToast extends ToastDelegate {
    private static final long SHORT_MS = 2000L;
    private static final long LONG_MS = 3500L;

    public final int mode;
    private WindowManager windowManager;
    private View shownView;
    private final Runnable hide = this::cancel;

    public StandardToast(ToastRequest request, int mode) {
        super(request);
        this.mode = mode;
    }

    @Override
    public void show() {
        if (this.mode != 1 || this.toastView == null) {
            this.toast.show();
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = this.toast.getYOffset();
        params.windowAnimations = android.R.style.Animation_Toast;
        this.windowManager = (WindowManager) Utils.getApp().getSystemService("window");
        try {
            this.windowManager.addView(this.toastView, params);
            this.shownView = this.toastView;
        } catch (RuntimeException e) {
            // Overlay refused after all: fall back to the platform toast.
            this.toast.show();
            return;
        }
        MainHandler.handler.postDelayed(this.hide,
                this.toast.getDuration() == Toast.LENGTH_LONG ? LONG_MS : SHORT_MS);
    }

    @Override
    public void cancel() {
        MainHandler.handler.removeCallbacks(this.hide);
        if (this.shownView != null) {
            try {
                this.windowManager.removeViewImmediate(this.shownView);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            this.shownView = null;
        }
        super.cancel();
    }
}
