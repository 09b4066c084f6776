package app.compat;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Holds the platform back callback of an activity (API 33+) and the dispatcher it goes to, which
 * is only known once the activity is created (BackInvokedRegistrar sets it).
 */
public final class ScheduleData {
    public OnBackInvokedDispatcher dispatcher;
    public OnBackInvokedCallback callback;
    private boolean registered;

    public ScheduleData(OnBackInvokedCallback callback) {
        this.callback = callback;
    }

    public void register(OnBackInvokedCallback callback) {
        if (callback == null || this.dispatcher == null || this.registered) {
            return;
        }
        this.dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        this.registered = true;
    }

    public void unregister() {
        if (this.registered && this.dispatcher != null && this.callback != null) {
            this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
        }
        this.registered = false;
    }
}
