package app.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.context.AppContext;

/**
 * The Wi-Fi network the device is on. lastLevel is the signal level (0 to 4) seen by the last
 * getConnectedSsid call, for callers that only want the last known value.
 */
public final class WifiHelper {
    public static volatile int lastLevel;

    private WifiHelper() {
    }

    /**
     * The SSID as Android gives it, in double quotes ("Office"), the form the clone screens compare
     * with; "" when not connected or when the SSID is hidden from this app.
     */
    public static String getConnectedSsid() {
        WifiManager wifiManager = (WifiManager) AppContext.getInstance().context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        lastLevel = WifiManager.calculateSignalLevel(info.getRssi(), 5);
        String ssid = info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid;
    }
}
