package util;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi connection as the MT service reports it.
 */
public final class WifiHelper {
    // Last Wi-Fi state seen (WifiManager.WIFI_STATE_*); unknown until someone records one.
    public static int state = WifiManager.WIFI_STATE_UNKNOWN;

    private WifiHelper() {
    }

    /** The current connection, or null when Wi-Fi cannot be read. */
    @SuppressWarnings("deprecation")
    public static WifiInfo getConnectionInfo() {
        try {
            return DeviceUtils.getWifiManager().getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
