/*
 * Handles the two buttons of KeycodeInputDialog: variant 0 closes it, and any other variant
 * validates the typed key code and hands it to the dialog's callback.
 */
package app.keyshortcut;

import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentInputKeycodeLayoutBinding;

import kotlin.reflect.KProperty;
import app.device4.TextViewUtils;
import toast.ToastUtil;
public final class KeycodeButtonListener implements View.OnClickListener {
    public final int variant;
    public final KeycodeInputDialog dialog;

    public KeycodeButtonListener(KeycodeInputDialog dialog, int variant) {
        super();
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int doubleDot;
        final KeycodeInputDialog inputDialog = this.dialog;
        switch (variant) {
            case 0: {
                KProperty[] properties = KeycodeInputDialog.properties;
                inputDialog.dismiss();
                return;
            }
            default: {
                KProperty[] properties = KeycodeInputDialog.properties;
                KProperty property = properties[0];
                String type = TextViewUtils.getTextString(
                        ((FragmentInputKeycodeLayoutBinding) inputDialog.viewBindingDelegate.getValue(inputDialog, property)).keyCodeInput);
                // An empty input counts as key code 0
                Object number = TextUtils.isEmpty(type) ? Integer.valueOf(0) : type;
                // Text that is not a whole number makes parseInt throw a NumberFormatException.
                int top = Integer.parseInt(number.toString());
                // Typing the key's own code is refused with a toast, and the dialog stays open for
                // another try.
                if (top == inputDialog.keyMapEntity.getKeyCode()) {
                    ToastUtil.showToast(R.string.verify_failed);
                } else {
                    doubleDot = 1;
                    // Only codes 1 to 229 are accepted. For example, 0 (also what empty input
                    // gives) or 230 shows the failure toast, while 66 goes to the callback; the
                    // dialog is dismissed in both cases.
                    if (1 <= top && top < 230) {
                        doubleDot = 0;
                    }
                    if (doubleDot != 0) {
                        ToastUtil.showToast(R.string.verify_failed);
                    } else {
                        inputDialog.callback.invoke(top);
                    }
                    inputDialog.dismiss();
                }
                return;
            }
        }
    }
}
