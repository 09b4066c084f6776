package util;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

import app.context.AppContext;
import app.ipc.ExceptionLogger;

/** Device identifiers that the ROM hooks publish as system properties. */
public final class GpsNfcController {
    // What Wi-Fi reports to apps that may not see the real address.
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    private GpsNfcController() {
    }

    /** The Wi-Fi MAC, from the connection info, else from the wlan0 interface; "" when unknown. */
    public static String getMacAddress() {
        WifiManager wifiManager = AppContext.getInstance().context.getSystemService(WifiManager.class);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String mac = info != null ? info.getMacAddress() : null;
        if (mac != null && !mac.isEmpty() && !HIDDEN_MAC.equals(mac)) {
            return mac;
        }
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan != null ? wlan.getHardwareAddress() : null;
            if (address == null || address.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable th) {
            ExceptionLogger.log(th);
            return "";
        }
    }
}
