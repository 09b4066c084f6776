/*
 * Handles the two buttons of AuthPasswordDialog: mode 0 cancels, and any other mode checks the
 * typed text against the stored app-auth password. Both paths stop the dialog's timer first, post
 * an AuthStateRunnable carrying the outcome to the main-thread executor, then dismiss the dialog.
 */
package app.mdm.verity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentVerityPackageCodeHintBinding;

import toast.ToastUtil;
import util.MainHandler;
import kotlin.jvm.internal.Intrinsics;

import app.device4.TextViewUtils;

import app.storage2.MdmUtils;

import app.context.AppContext;

public final class AuthDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the cancel path; every other value takes the password-check path.
     */
    public final int mode;
    public final AuthPasswordDialog dialog;

    public AuthDialogClickListener(AuthPasswordDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AuthPasswordDialog dialog = this.dialog;
                dialog.timeout.cancel();
                // Mode 2 records a false result and releases whoever waits on the dialog's
                // EventTask.
                MainHandler.getExecutor().execute(new AuthStateRunnable(dialog, 2));
                dialog.dismiss();
                break;
            }
            default: {
                AuthPasswordDialog dialog = this.dialog;
                dialog.timeout.cancel();
                FragmentVerityPackageCodeHintBinding binding = dialog.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String input = TextViewUtils.getTextString(binding.etInput);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt <= 27) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else if (sdkInt <= 30) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                }
                // A missing preference falls back to the empty string, so with no password stored
                // the input matches only if it equals the empty string.
                String password = (String) MdmUtils.getPreference("policyAppAuth", "");
                Intrinsics.checkNotNullExpressionValue(password, "getAppAuthPassword(...)");
                // A match posts mode 0 (result true); a mismatch posts mode 1 (result false) and
                // shows an error toast. Example: with "12345678" stored, typing "1234567" posts
                // mode 1.
                if (TextUtils.equals(input, password)) {
                    MainHandler.getExecutor().execute(new AuthStateRunnable(dialog, 0));
                } else {
                    MainHandler.getExecutor().execute(new AuthStateRunnable(dialog, 1));
                    ToastUtil.show(R.string.pwd_error);
                }
                // Dismissal comes after the result is posted, on both the match and the mismatch
                // branch.
                dialog.dismiss();
                break;
            }
        }
    }
}
