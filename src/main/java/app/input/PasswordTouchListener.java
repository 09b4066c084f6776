package app.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touch on a password field inside a float window (kind 1). Float windows are added not
 * focusable, so the keyboard could never reach the field; the first touch makes the window
 * focusable and opens the keyboard on it.
 */
public final class PasswordTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EditText editText;

    public PasswordTouchListener(int kind, EditText editText) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openInput();
                }
                // Not consumed: the field still places the cursor itself.
                return false;
            default:
                throw new IllegalStateException("no touch action of kind " + kind);
        }
    }

    private void openInput() {
        View root = editText.getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                WindowManager windowManager = (WindowManager) editText.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(root, params);
            }
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
