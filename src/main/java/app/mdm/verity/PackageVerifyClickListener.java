/*
 * Click logic for PackageVerifyActivity's password screen. Mode 0 toggles the stored enable flag,
 * but only after the typed password matches the stored one. Any other mode either sets a first
 * password, when none is stored, or changes an existing one after checking the current one. All
 * state lives in two preferences read and written through MdmUtils: policyAppAuth (the password
 * string, empty when unset) and policyAppAuthEnable (a boolean). Every successful change ends with
 * activity.refreshAuthState().
 */
package app.mdm.verity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.module.apk.PackageVerifyActivity;

import kotlin.reflect.KProperty;

import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

import app.device4.TextViewUtils;

import app.storage2.MdmUtils;

import app.context.AppContext;

public final class PackageVerifyClickListener implements View.OnClickListener {
    /**
     * 0 selects the enable toggle; every other value selects the set-or-change path.
     */
    public final int mode;
    public final PackageVerifyActivity activity;

    public PackageVerifyClickListener(PackageVerifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PackageVerifyActivity activity = this.activity;
        switch (mode) {
            case 0: {
                KProperty[] listeners = PackageVerifyActivity.delegatedProperties;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt <= 27) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else if (sdkInt <= 30) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                }
                // Defaults to false when never stored, so the first successful toggle turns
                // authentication on.
                boolean authEnabled = (Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE);
                if (sdkInt <= 27) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else if (sdkInt <= 30) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                }
                String password = (String) MdmUtils.getPreference("policyAppAuth", "");
                Intrinsics.checkNotNullExpressionValue(password, "getAppAuthPassword(...)");
                // In this mode etPwd holds the password being verified, and etPwdRepeat is not
                // read.
                String input = TextViewUtils.getTextString(activity.getBinding().etPwd);
                // An empty stored password is reported before any comparison, so no input can
                // toggle the flag until a password is configured.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(R.string.config_pwd_first);
                } else if (!TextUtils.equals(password, input)) {
                    ToastUtil.show(R.string.verify_failed);
                } else {
                    if (sdkInt <= 27) {
                        Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                    } else if (sdkInt <= 30) {
                        Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                    } else {
                        Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                    }
                    // Writes the inverse of the value read above: stored false becomes true, and
                    // true becomes false.
                    MdmUtils.putPreference("policyAppAuthEnable", !authEnabled);
                    activity.refreshAuthState();
                }
                break;
            }
            default: {
                KProperty[] listeners = PackageVerifyActivity.delegatedProperties;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt <= 27) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else if (sdkInt <= 30) {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                } else {
                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                }
                String password = (String) MdmUtils.getPreference("policyAppAuth", "");
                Intrinsics.checkNotNullExpressionValue(password, "getAppAuthPassword(...)");
                // No stored password means first-time setup: etPwd holds the new password and
                // etPwdRepeat its confirmation.
                if (TextUtils.isEmpty(password)) {
                    String input = TextViewUtils.getTextString(activity.getBinding().etPwd);
                    // Empty and short inputs return early, skipping refreshAuthState.
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.show(R.string.please_input_auth);
                        return;
                    } else if (input.length() < 8) {
                        ToastUtil.show(R.string.auth_length_more_zhan_8);
                        return;
                    } else {
                        // The password is saved only when both fields are identical; a mismatch
                        // shows auth_error but still falls through to refreshAuthState.
                        if (TextUtils.equals(input, TextViewUtils.getTextString(activity.getBinding().etPwdRepeat))) {
                            if (sdkInt <= 27) {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            } else if (sdkInt <= 30) {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            } else {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            }
                            MdmUtils.putPreference("policyAppAuth", input);
                            ToastUtil.show(R.string.modify_auth_success);
                        } else {
                            ToastUtil.show(R.string.auth_error);
                        }
                    }
                } else {
                    // With a password stored, etPwd must hold the current password and etPwdRepeat
                    // holds the replacement.
                    String input = TextViewUtils.getTextString(activity.getBinding().etPwd);
                    String confirm = TextViewUtils.getTextString(activity.getBinding().etPwdRepeat);
                    // A wrong current password returns without refreshing the activity.
                    if (!TextUtils.equals(input, password)) {
                        ToastUtil.show(R.string.verify_failed);
                        return;
                    }
                    else if (TextUtils.isEmpty(confirm)) {
                        // An empty replacement is stored as is, which sets policyAppAuth to the
                        // empty string. The next click then goes through the first-time setup
                        // branch, and mode 0 reports that no password is configured.
                        if (sdkInt <= 27) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else if (sdkInt <= 30) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        }
                        Intrinsics.checkNotNullParameter(confirm, "password");
                        MdmUtils.putPreference("policyAppAuth", confirm);
                    } else if (confirm.length() < 8) {
                        ToastUtil.show(R.string.auth_length_more_zhan_8);
                        return;
                    } else {
                        if (sdkInt <= 27) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else if (sdkInt <= 30) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        }
                        MdmUtils.putPreference("policyAppAuth", confirm);
                    }
                    // Reached after either store, so clearing and changing the password show the
                    // same success message.
                    ToastUtil.show(R.string.modify_auth_success);
                }
                // Also runs after a confirmation mismatch during setup, but not after any early
                // return above.
                activity.refreshAuthState();
                break;
            }
        }
    }
}
