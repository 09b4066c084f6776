package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom-sheet dialogs, shaped like ViewHost: a subclass builds its view from
 * the inflater and container alone and styles the window through getDialog().
 */
public abstract class BaseDialog extends BottomSheetDialogFragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** Called from onCreate: the layout draws the whole sheet, so the window gets no title. */
    public void dismissDialogOnCreate() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Closes the sheet; allowStateLoss picks dismissAllowingStateLoss. fromOnDismiss needs no
     * handling, the framework's dismiss sees to it.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
