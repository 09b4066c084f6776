/*
 * Full-screen, non-cancelable password prompt built on the application context; its EventTask
 * receives the outcome. onCreate inflates the layout, styles the window, and wires the cancel and
 * OK listeners (modes 0 and 1). It then starts a countdown timer, which each button click cancels
 * before posting the result through AuthStateRunnable.
 */
package app.mdm.verity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentVerityPackageCodeHintBinding;

import app.ota.ui.InstallCountdownTimer;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

import app.context.AppContext;

import eventstore.EventTask;

public final class AuthPasswordDialog extends AppCompatDialog {
    public FragmentVerityPackageCodeHintBinding binding;
    /**
     * Shared with the code that shows the dialog; AuthStateRunnable casts its payload to
     * AtomicBoolean and its extra to ConditionVariable.
     */
    public final EventTask state;
    public final InstallCountdownTimer timeout;

    public AuthPasswordDialog(EventTask state) {
        super(AppContext.getInstance().context, R.style.CompatTheme);
        this.state = state;
        // Created with this dialog and argument 1, and started only at the end of onCreate once
        // both listeners are attached.
        this.timeout = new InstallCountdownTimer(this, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentVerityPackageCodeHintBinding binding = FragmentVerityPackageCodeHintBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding != null) {
            setContentView(binding.root);
            // Not cancelable, so back presses and outside touches do not close it.
            setCancelable(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Window window = getWindow();
        if (window != null) {
            // A transparent background and a layout of -1 by -1 (match parent in both directions)
            // let the inflated root cover the whole window.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setType(2038);
            window.setLayout(-1, -1);
            window.clearFlags(131072);
            window.setGravity(48);
        }
        FragmentVerityPackageCodeHintBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AuthDialogClickListener cancelListener = new AuthDialogClickListener(this, 0);
        binding2.cancelButton.setOnClickListener(cancelListener);
        FragmentVerityPackageCodeHintBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AuthDialogClickListener okListener = new AuthDialogClickListener(this, 1);
        binding3.okButton.setOnClickListener(okListener);
        this.timeout.start();
    }
}
