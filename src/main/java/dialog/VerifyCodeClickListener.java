/*
 * Handles both buttons of VerifyOtaCodeDialog: action 0 passes the input field's text to the
 * dialog's VerifyCallback and then dismisses, while any other action only dismisses.
 */
package dialog;

import android.view.View;

import com.selrador.mdm.databinding.FragmentVerityOtaCodeHintBinding;

import app.device4.TextViewUtils;
import verify.VerifyCallback;

public final class VerifyCodeClickListener implements View.OnClickListener {

    public final int action;
    public final VerifyOtaCodeDialog dialog;

    public VerifyCodeClickListener(VerifyOtaCodeDialog verifyOtaCodeDialog, int action) {
        this.action = action;
        this.dialog = verifyOtaCodeDialog;
    }

    @Override
    public final void onClick(View view) {

        VerifyOtaCodeDialog verifyOtaCodeDialog = this.dialog;
        switch (this.action) {
            case 0:
                VerifyCallback callback = verifyOtaCodeDialog.callback;
                FragmentVerityOtaCodeHintBinding binding = verifyOtaCodeDialog.getViewBinding9();
                // The text is read at the moment OK is tapped, before dismiss, so the binding
                // still points at the live input field; if onVerify throws, the dialog stays open.
                callback.onVerify(TextViewUtils.getTextString(binding.etInput));
                // fall through
            default:
                verifyOtaCodeDialog.dismiss();
        }
    }
}
