/*
 * Click handler for the two buttons of ToggleSwitchFragment. Type 0 (OK) reads the two radio
 * options, passes the fragment's mode and the chosen index to its callback, and closes the dialog.
 * Type 1 (Cancel) only closes the dialog.
 */
package app.voiceswitch;

import android.view.View;

import com.selrador.mdm.R;

import toast.ToastUtil;
public final class RadioClickListener implements View.OnClickListener {
    public final int type;
    public final ToggleSwitchFragment fragment;

    public RadioClickListener(ToggleSwitchFragment toggleSwitchFragment, int i) {
        this.type = i;
        this.fragment = toggleSwitchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ToggleSwitchFragment toggleSwitchFragment = this.fragment;
                int i = -1;
                // funcOnly maps to 0 and funcAlso to 1. If both were checked, funcAlso wins
                // because it is tested last. With neither checked i stays -1, a toast is shown and
                // the dialog stays open.
                if (toggleSwitchFragment.getBinding().funcOnly.isChecked()) {
                    i = 0;
                }
                if (toggleSwitchFragment.getBinding().funcAlso.isChecked()) {
                    i = 1;
                }
                if (i == -1) {
                    ToastUtil.showToast(R.string.please_check_one);
                    return;
                } else {
                    // The callback receives (mode, option). For mode 1 with funcOnly checked, that
                    // is (1, 0).
                    toggleSwitchFragment.callback.invoke(toggleSwitchFragment.mode, Integer.valueOf(i));
                    toggleSwitchFragment.dismiss();
                    return;
                }
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
