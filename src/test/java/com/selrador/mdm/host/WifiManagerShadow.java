package com.selrador.mdm.host;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The system's WifiManager.save adds a network to the saved ones, which getPrivilegedConfiguredNetworks
 * lists; Robolectric's does nothing. This one saves it as addNetwork does.
 */
@Implements(WifiManager.class)
public class WifiManagerShadow extends ShadowWifiManager {
    @Implementation
    protected void save(WifiConfiguration config, WifiManager.ActionListener listener) {
        addNetwork(config);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
