/*
 * Handles the two buttons of the trigger picker dialog. Each listener holds the dialog fragment
 * and a type code fixed when it is attached, and a click dismisses that fragment first in every
 * case.
 */
package app.keyshortcut;

import android.view.View;

import com.selrador.mdm.core.device.key.view.AddTriggerActivity;

import util.AppUtils;

public final class ButtonClickListener implements View.OnClickListener {

    public final int type;
    public final TriggerFragment fragment;

    public ButtonClickListener(TriggerFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    // Type 0 only closes the dialog; any other type also opens the add-trigger screen
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
            {
                fragment.dismiss();
            }
            break;
            default:
            {
                // The picker is closed before the add-trigger screen opens, so it is not left
                // showing behind it.
                fragment.dismiss();
                AppUtils.startActivity(AddTriggerActivity.class);
            }
        }
    }
}
