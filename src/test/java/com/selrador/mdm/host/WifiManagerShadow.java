package com.selrador.mdm.host;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's WifiManager.save adds a network to the saved ones, which getPrivilegedConfiguredNetworks
 * lists; Robolectric's does nothing. This one saves it as addNetwork does. connect saves the network
 * too and makes it the connected one, its WifiInfo the network's TransportInfo (where Android 12 on
 * gives the SSID), and announces it; forget removes a saved network.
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

    @Implementation
    @Override
    protected void connect(WifiConfiguration config, WifiManager.ActionListener listener) {
        // Saved as a new network, or over the saved one of that SSID.
        for (WifiConfiguration saved : getConfiguredNetworks()) {
            if (saved.SSID != null && saved.SSID.equals(config.SSID)) {
                config.networkId = saved.networkId;
            }
        }
        config.networkId = config.networkId == -1 ? addNetwork(config) : updateNetwork(config);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities before = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        super.connect(config, null);
        NetworkCapabilities capabilities = before == null ? ShadowNetworkCapabilities.newInstance() : new NetworkCapabilities(before);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        WifiInfo info = getConnectionInfo();
        shadowOf(capabilities).setTransportInfo(info);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connectivity.getActiveNetworkInfo()).putExtra(WifiManager.EXTRA_WIFI_INFO, info));
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Implementation
    protected void forget(int netId, WifiManager.ActionListener listener) {
        removeNetwork(netId);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
