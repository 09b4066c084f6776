/*
 * Routes clicks on the key-function screen's option views to one of four pickers, chosen by the
 * variant fixed at construction. Each branch builds a dialog and gives it a KeyFuncUpdater bound
 * to the same activity, whose variant matches the kind of value the picker returns. The dialog is
 * shown on the activity's fragment manager, and the fragment tag is taken from the matching option
 * view.
 */
package app.keyshortcut;

import android.view.View;

import com.selrador.mdm.core.device.key.view.KeyFuncActivity;
import com.selrador.mdm.core.room.KeyMapEntity;

import kotlin.reflect.KProperty;

public final class KeyFuncClickListener implements View.OnClickListener {
    public final int variant;
    public final KeyFuncActivity activity;

    public KeyFuncClickListener(KeyFuncActivity activity, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final KeyFuncActivity activity = this.activity;
        // Mapping of click variant to picker and updater variant: 0 is key code input (3), 1 is
        // key remap list (1), 2 is app shortcut (2), and any other value is trigger (4).
        switch (variant) {
            case 0: {
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                KeycodeInputDialog dialog = new KeycodeInputDialog(activity.getKeyMapEntity(), new KeyFuncUpdater(activity, 3));
                // The option view must carry a tag, because getTag().toString() supplies the
                // fragment tag and would throw on a null tag.
                dialog.show(activity.getSupportFragmentManager(), activity.getViewBinding().inputKeyNewCode.getTag().toString());
                return;
            }
            case 1: {
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                KeyMapEntity keyMapEntity = activity.getKeyMapEntity();
                KeyRemapDialog dialog = new KeyRemapDialog(keyMapEntity, new KeyFuncUpdater(activity, 1));
                dialog.show(activity.getSupportFragmentManager(), activity.getViewBinding().selectCommonKey.getTag().toString());
                return;
            }
            case 2: {
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                // Unlike the other pickers, the app shortcut picker is not given the current
                // entity; the updater reads only the chosen start-app content from its result.
                KeyShortcutFragment dialog = new KeyShortcutFragment(new KeyFuncUpdater(activity, 2));
                dialog.show(activity.getSupportFragmentManager(), activity.getViewBinding().selectStartApp.getTag().toString());
                return;
            }
            default: {
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                TriggerFragment dialog = new TriggerFragment(activity.getKeyMapEntity(), new KeyFuncUpdater(activity, 4));
                dialog.show(activity.getSupportFragmentManager(), activity.getViewBinding().selectStartFunc.getTag().toString());
                return;
            }
        }
    }
}
