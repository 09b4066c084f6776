/*
 * Wires click and touch handlers into an inflated kiosk float view, choosing the setup by type.
 * Type 0 makes the whole view open the exit password float. Any other value treats the view as
 * that password float and binds cancel, confirm and the password field.
 */
package app.kiosk;

import android.view.View;
import android.widget.EditText;

import com.selrador.mdm.R;
import com.youth.banner.adapter.ExitConfirmClickListener;

import app.floatwindow.EditTextTouchListener;
import app.ui.ViewCallback;

public final class ExitViewBinder implements ViewCallback {
    public final int type;
    public final KioskAppManager controller;

    public ExitViewBinder(KioskAppManager controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void bindView(View view) {
        switch (type) {
            case 0:
                KioskAppManager manager = controller;
                view.setOnClickListener(new KioskClickListener(manager, 2));
                break;
            default:
                KioskAppManager manager2 = controller;
                EditText editText = view.findViewById(R.id.etKioskPwd);
                // Cancel uses KioskClickListener type 3, which falls to its default branch: it
                // drops the exit float and shows the kiosk button again.
                view.findViewById(R.id.tvCancel).setOnClickListener(new KioskClickListener(manager2, 3));
                view.findViewById(R.id.tvOk).setOnClickListener(new ExitConfirmClickListener(manager2, 1, editText));
                // The touch listener gets the exit float's tag, which matches the float the
                // password field lives in.
                editText.setOnTouchListener(new EditTextTouchListener(editText, "kioskAppExit"));
                break;
        }
    }
}
