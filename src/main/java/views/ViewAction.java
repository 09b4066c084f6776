package views;

import android.view.View;

/**
 * Small view changes posted to the main thread, chosen by kind. Kind 1 drops a view's background
 * when no image for it could be loaded; other kinds hide the view.
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.setBackground(null);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
