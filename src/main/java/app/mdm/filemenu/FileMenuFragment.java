/*
 * Supplies the file menu view, inflating its layout and, when shown in a dialog, clearing the
 * dialog window's background; the no-argument constructor finishes any activity it is already
 * attached to.
 */
package app.mdm.filemenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selrador.mdm.R;

import java.io.File;

import app.ipc.ExceptionLogger;

import task.ViewHost;

public final class FileMenuFragment extends ViewHost {
    public FileMenuFragment() {
        File noHomeDir = new File("");
        try {
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }

    @Override // task.ViewHost
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent ARGB, so only the inflated layout shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Passing false inflates against the container's layout params but leaves attaching the
        // view to the caller.
        return inflater.inflate(R.layout.fragment_file_menu, viewGroup, false);
    }

    /**
     * The int argument is ignored.
     */
    public FileMenuFragment(int i) {}
}
