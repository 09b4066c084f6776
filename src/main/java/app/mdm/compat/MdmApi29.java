/*
 * Starts and stops the Wi-Fi hotspot for the controller it extends, passing the platform's start
 * result to the caller's TetheringCallback through a TetheringCallbackAdapter, and reports the
 * running hotspot's name, key and address as a WifiEntity.
 */
package app.mdm.compat;

import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.selrador.mdm.core.entity.WifiEntity;

import app.device2.SystemSettingsController;
import app.listener.TetheringCallback;
import app.mdm.bridge.TetheringCallbackAdapter;

/**
 * Android 10: TetheringManager and SoftApConfiguration arrive only in Android 11, so the hotspot is
 * started and read through ConnectivityManager and the WifiConfiguration form.
 */
public class MdmApi29 extends SystemSettingsController {

    @Override
    public void startTethering(TetheringCallback callback) {
        // The adapter's failure handling checks whether the hotspot came up anyway.
        TetheringCallbackAdapter adapter = new TetheringCallbackAdapter(callback, this);
        // Passing false as the provisioning-UI flag means the start is attempted without showing
        // the user any provisioning screen.
        context.getSystemService(ConnectivityManager.class).startTethering(ConnectivityManager.TETHERING_WIFI, false,
                new ConnectivityManager.OnStartTetheringCallback() {
                    @Override
                    public void onTetheringStarted() {
                        adapter.onTetheringStarted();
                    }

                    @Override
                    public void onTetheringFailed() {
                        // The platform callback gives no failure reason, so 0 is passed as the
                        // code.
                        adapter.onTetheringFailed(0);
                    }
                });
    }

    @Override
    public void stopTethering() {
        // Only Wi-Fi tethering is stopped; other tethering types stay as they are.
        context.getSystemService(ConnectivityManager.class).stopTethering(ConnectivityManager.TETHERING_WIFI);
    }

    @Override
    public WifiEntity getSoftApConfiguration() {
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        // A missing service and a stopped hotspot both give null, so callers cannot tell them
        // apart.
        if (wifiManager == null || !wifiManager.isWifiApEnabled()) {
            return null;
        }
        WifiConfiguration config = wifiManager.getWifiApConfiguration();
        return new WifiEntity(config.SSID, config.preSharedKey, hotspotAddress());
    }
}
