package dialogs;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.storage2.MdmUtils;

/**
 * "Show password" box of the admin password dialog (kind 0): shows or hides the typed password
 * and keeps the choice for the next time the dialog opens.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView input;
    public final int kind;

    public PasswordVisibilityListener(TextView input, int kind) {
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                MdmUtils.putPreference("is_show_pwd", isChecked);
                this.input.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                return;
            default:
                throw new IllegalStateException("no visibility action of kind " + this.kind);
        }
    }
}
