package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.storage2.MdmUtils;
import role.AppRole;
import toast.ToastUtil;

/**
 * OK of the launcher's admin password dialog (kind 0). With the new-password field hidden it is
 * the admin login; once "modify password" has shown that field it changes the password. Either
 * way the typed password must match the stored one, or the dialog stays open with an error.
 */
public final class PasswordOkListener implements View.OnClickListener {
    public final View newPassword;
    public final TextView inputPassword;
    public final AlertDialog dialog;
    public final int kind;

    public PasswordOkListener(View newPassword, TextView inputPassword, AlertDialog dialog, int kind) {
        this.newPassword = newPassword;
        this.inputPassword = inputPassword;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The password the server set (MdmManager.setLauncherPwd). With none stored nothing
                // matches.
                String stored = (String) MdmUtils.getPreference("launcherPwd", "");
                String typed = this.inputPassword.getText().toString();
                if (TextUtils.isEmpty(stored) || TextUtils.isEmpty(typed) || !TextUtils.equals(stored, typed)) {
                    ToastUtil.showToast(view.getContext().getString(R.string.pwd_error));
                    return;
                }
                if (this.newPassword.getVisibility() == View.VISIBLE) {
                    String changed = ((TextView) this.newPassword).getText().toString();
                    if (TextUtils.isEmpty(changed)) {
                        ToastUtil.showToast(view.getContext().getString(R.string.please_input_auth));
                        return;
                    }
                    MdmManager.getInstance().setLauncherPwd(changed);
                } else {
                    AppRole.INSTANCE.isAdmin = true;
                    // The launcher's menu is built for the role, so it is built again.
                    Activity activity = findActivity(this.inputPassword.getContext());
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                this.dialog.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("no password action of kind " + this.kind);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
