package app.floatinput;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.view.WindowManager;

import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;

/**
 * Input for an edit field inside a float window (EditTextTouchListener). Floats are added not
 * focusable, so the keyboard could never reach the field.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Makes the float with this tag focusable, then focuses the field and opens the keyboard on it. */
    public static void openInputMethod(EditText editText, String tag) {
        FloatViewHolder holder = FloatManager.get(tag);
        if (holder != null && holder.parentLayout != null) {
            WindowManager.LayoutParams params = holder.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                holder.getWindowManager().updateViewLayout(holder.parentLayout, params);
            }
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
