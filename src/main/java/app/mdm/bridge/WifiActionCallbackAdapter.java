/*
 * Passes WifiManager action results to an optional WifiConnectListener, handing the failure reason
 * code on unchanged.
 */
package app.mdm.bridge;

import android.net.wifi.WifiManager;

import app.listener.WifiConnectListener;

public final class WifiActionCallbackAdapter implements WifiManager.ActionListener {
    public final WifiConnectListener callback;

    public WifiActionCallbackAdapter(WifiConnectListener wifiConnectListener) {
        this.callback = wifiConnectListener;
    }

    @Override
    public void onFailure(int reason) {
        WifiConnectListener wifiConnectListener = this.callback;
        // With a null listener both callbacks do nothing, so callers that do not need the result
        // may pass null.
        if (wifiConnectListener != null) {
            wifiConnectListener.onFailure(reason);
        }
    }

    @Override
    public void onSuccess() {
        WifiConnectListener wifiConnectListener = this.callback;
        if (wifiConnectListener != null) {
            wifiConnectListener.onSuccess();
        }
    }
}
