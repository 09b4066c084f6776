/*
 * Dialog that shows a ModulePowerListView on a transparent window background and passes item
 * clicks to a ConfigAdapter bound to this dialog. One constructor takes the caller's listener. The
 * no-argument one supplies an ActionHandler and sets finishHost, so building the view first
 * finishes the hosting activity and then still returns the list view.
 */
package app.gpio;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.module.func.gpio.ModulePowerListView;

import dialogs.BaseDialogFragment;
import kotlin.jvm.functions.Function1;
import app.ipc.ExceptionLogger;
import kotlin.jvm.internal.Intrinsics;

public final class PowerListDialog extends BaseDialogFragment {
    public final Function1 listener;
    /**
     * Defaults to false and is set to true only by the no-argument constructor.
     */
    private boolean finishHost;

    public PowerListDialog(Function1 function1) {
        // finishHost stays false here, so the host activity is left open.
        this.listener = function1;
    }

    public PowerListDialog() {
        super();
        this.listener = new ActionHandler(3);
        this.finishHost = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Created without a listener: close the hosting activity
        if (this.finishHost) {
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } catch (Throwable th) {
                // Any failure while finishing is logged and swallowed, so view creation itself
                // never throws from here.
                ExceptionLogger.log(th);
            }
        }
        // Both the dialog and its window are null-checked, and styling is skipped when either is
        // absent.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is an ARGB colour with zero alpha, which makes the window
                // background fully transparent.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        ModulePowerListView modulePowerListView = new ModulePowerListView(getContext());
        modulePowerListView.setOnItemClickListener(new ConfigAdapter(5, this));
        // The list view is returned as the dialog content even when the host activity was just
        // finished.
        return modulePowerListView;
    }
}
