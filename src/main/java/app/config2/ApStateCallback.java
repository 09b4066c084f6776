package app.config2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for android.net.wifi.WIFI_AP_STATE_CHANGED that reduces the hotspot state to opened and
 * closed; the states in between (enabling, disabling) are ignored.
 */
public abstract class ApStateCallback extends BroadcastReceiver {
    // WifiManager's hidden EXTRA_WIFI_AP_STATE and WIFI_AP_STATE_* values.
    private static final String EXTRA_WIFI_AP_STATE = "wifi_state";
    private static final int WIFI_AP_STATE_DISABLED = 11;
    private static final int WIFI_AP_STATE_ENABLED = 13;
    private static final int WIFI_AP_STATE_FAILED = 14;

    public ApStateCallback() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(EXTRA_WIFI_AP_STATE, WIFI_AP_STATE_FAILED);
        if (state == WIFI_AP_STATE_ENABLED) {
            onOpened();
        } else if (state == WIFI_AP_STATE_DISABLED || state == WIFI_AP_STATE_FAILED) {
            onClosed();
        }
    }

    public abstract void onOpened();

    public abstract void onClosed();
}
