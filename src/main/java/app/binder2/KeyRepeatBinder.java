/*
 * Adds itself to the shared binders list, links a death handler with id 2 so the entry is removed
 * when its peer dies, and turns long holds of the D-pad up and down keys into volume up and volume
 * down.
 */
package app.binder2;

import android.os.Binder;
import android.view.KeyEvent;

import java.util.ArrayList;

import app.listener.KeyEventListener;
import app.log.MdmDataUtils;
import manager.AppInstallManager;
import util.DeviceUtils;

public final class KeyRepeatBinder extends Binder implements KeyEventListener {

    public KeyRepeatBinder() {
        MdmDataUtils.logInfo("NRE20250108S61Or2Service onCreate");
        ArrayList arrayList = AppInstallManager.getInstance().binders;
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
        linkToDeath(new BinderDeathHandler(this, 2), 0);
    }

    @Override
    public final void onKeyEvent(KeyEvent keyEvent) {
        // Sends only when the repeat count is exactly 5, so one hold yields one volume key after
        // five auto-repeats, while short presses and further repeats send nothing.
        switch (keyEvent.getKeyCode()) {
            case 19:
                if (keyEvent.getRepeatCount() == 5) {
                    DeviceUtils.sendKey(KeyEvent.KEYCODE_VOLUME_UP);
                    return;
                }
                return;
            case 20:
                if (keyEvent.getRepeatCount() == 5) {
                    DeviceUtils.sendKey(KeyEvent.KEYCODE_VOLUME_DOWN);
                    return;
                }
                return;
            default:
        }
    }
}
