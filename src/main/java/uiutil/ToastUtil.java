package uiutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Finds the root view a view binding is bound to, for an activity, a fragment host or a view.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** The first child of the content frame, that is the root of the layout set by setContentView. */
    public static View getContentView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root == null) {
            throw new IllegalStateException("Content view is not yet created");
        }
        return root;
    }

    public static View findRootView(Activity activity, int id) {
        return ActivityCompat.requireViewById(activity, id);
    }

    /** A host shown as a dialog keeps its views in the dialog window, not under getView(). */
    public static View findHostRootView(Fragment host, int id) {
        if (host instanceof DialogFragment && ((DialogFragment) host).getShowsDialog()) {
            Dialog dialog = ((DialogFragment) host).getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                return ViewCompat.requireViewById(window.getDecorView(), id);
            }
        }
        return ViewCompat.requireViewById(host.requireView(), id);
    }

    public static View findChildView(View view, int id) {
        if (view == null) {
            throw new IllegalStateException("Fragment has no view");
        }
        return ViewCompat.requireViewById(view, id);
    }
}
