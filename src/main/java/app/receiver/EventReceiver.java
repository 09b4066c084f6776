package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;

/**
 * A receiver whose work depends on its kind. Kind 2 is the lock screen's CLOSE_SYSTEM_DIALOGS
 * receiver: home and recents close system dialogs first, so the lock screen puts itself back on
 * top while the device stays locked.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;

    public EventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2 && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && context instanceof LockDeviceActivity) {
            LockDeviceActivity.relaunchIfLocked((LockDeviceActivity) context);
        }
    }
}
