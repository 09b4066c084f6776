package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the launcher menu's dialogs: kind 0 is cancel of the password dialog, 1 is OK of the
 * about dialog.
 */
public final class RequestBuilder implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public RequestBuilder(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                this.dialog.dismiss();
                return;
            default:
                throw new IllegalStateException("no dialog action of kind " + this.kind);
        }
    }
}
