/*
 * Cleans up after a binder's remote peer dies. DeviceIdBinder and KeyRepeatBinder link themselves
 * to death with an instance carrying ids 1 and 2, and on death the handler removes the target from
 * the shared AppInstallManager binders list, so that list holds only binders whose peers are
 * alive. The id picks which concrete binder type the target is cast to and how much extra teardown
 * runs.
 */
package app.binder2;

import android.os.Binder;
import android.os.IBinder;

import app.ipc.ExceptionLogger;
import app.mdm.bridge.ContextBroadcastReceiver;
import manager.AppInstallManager;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    /**
     * Selects the cleanup branch: 0 expects a SystemEventBinder, 1 a DeviceIdBinder and any other
     * value a KeyRepeatBinder, so a mismatched id and target makes binderDied throw
     * ClassCastException.
     */
    public final int id;
    public final Binder target;

    public BinderDeathHandler(Binder target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        int id = this.id;
        Binder target = this.target;
        switch (id) {
            case 0:
                // Id 0 also holds a broadcast receiver and an install listener, which must be
                // released here or they stay registered after the peer is gone.
                SystemEventBinder systemEventBinder = (SystemEventBinder) target;
                ContextBroadcastReceiver stateReceiver = systemEventBinder.stateReceiver;
                // Unregistering can throw, for example for a receiver that is not registered; the
                // error is only logged so the listener and list removal below still run.
                try {
                    stateReceiver.context.unregisterReceiver(stateReceiver);
                } catch (Throwable th) {
                    ExceptionLogger.log(th);
                }
                AppInstallManager.getInstance().removeListener(systemEventBinder);
                AppInstallManager.getInstance().binders.remove(systemEventBinder);
                return;
            case 1:
                DeviceIdBinder deviceIdBinder = (DeviceIdBinder) target;
                AppInstallManager.getInstance().binders.remove(deviceIdBinder);
                return;
            default:
                KeyRepeatBinder keyRepeatBinder = (KeyRepeatBinder) target;
                AppInstallManager.getInstance().binders.remove(keyRepeatBinder);
                return;
        }
    }
}
