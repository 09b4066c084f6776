/*
 * One listener class serves both buttons of OkCancelDialog, and action selects the behaviour: 0
 * runs the dialog's callback and then dismisses it, while any other value only dismisses it.
 */
package dialog;

import android.view.View;

public final class OkCancelClickListener implements View.OnClickListener {
    public final int action;
    public final OkCancelDialog dialog;
    public OkCancelClickListener(OkCancelDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OkCancelDialog okCancelDialog = this.dialog;
        switch (action) {
            case 0:
                // The callback runs first, so if it throws, the dismiss below is skipped.
                okCancelDialog.callback.invoke();
                // fall through
            default:
                okCancelDialog.dismiss();
                break;
        }
    }
}
