/*
 * Adapts the platform StartTetheringCallback to the app's TetheringCallback, reaching WifiManager
 * through the owner's context.
 */
package app.mdm.bridge;

import android.net.TetheringManager;
import android.net.wifi.WifiManager;

import app.listener.TetheringCallback;

public final class TetheringCallbackAdapter implements TetheringManager.StartTetheringCallback {
    public final TetheringCallback callback;
    public final MdmFunctionBase owner;

    public TetheringCallbackAdapter(TetheringCallback tetheringCallback, MdmFunctionBase mdmFunctionBase) {
        this.callback = tetheringCallback;
        this.owner = mdmFunctionBase;
    }

    /**
     * A failure is reported as started if the Wi-Fi hotspot is enabled anyway, and as stopped
     * otherwise. The error code is not passed on, and a missing WifiManager counts as not enabled.
     */
    public void onTetheringFailed(int error) {
        WifiManager wifiManager = this.owner.context.getSystemService(WifiManager.class);
        boolean z = false;
        // 13 is WIFI_AP_STATE_ENABLED: the hotspot came up anyway
        if ((wifiManager != null && wifiManager.getWifiApState() == 13)) {
            z = true;
        }
        if (z) {
            this.callback.onTetheringStarted();
        } else {
            this.callback.onTetheringStopped();
        }
    }

    public void onTetheringStarted() {
        this.callback.onTetheringStarted();
    }
}
