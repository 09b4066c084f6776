package task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs and dialog-style fragments. A subclass builds its view from the
 * inflater and container alone; it can style the window through getDialog(), which already exists
 * when the fragment is shown as a dialog.
 */
public abstract class ViewHost extends u786_2 {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** Called from onCreate: the layout draws the whole dialog, so the window gets no title. */
    public void setupStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * DialogFragment's dismiss under the name the dialogs call it by: allowStateLoss picks
     * dismissAllowingStateLoss. fromOnDismiss needs no handling, the framework's dismiss sees to it.
     */
    public void close(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
