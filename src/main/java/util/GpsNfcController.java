package util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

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

    /** The IMSI of SIM slot 1 and 2; an empty slot, or one that cannot be read, gives null. */
    public static String[] getImsis() {
        Context context = AppContext.getInstance().context;
        SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        String[] imsis = new String[2];
        for (int slot = 0; slot < imsis.length; slot++) {
            try {
                SubscriptionInfo info = subscriptionManager != null ? subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot) : null;
                if (info != null && telephonyManager != null) {
                    imsis[slot] = telephonyManager.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
                }
            } catch (Throwable th) {
                ExceptionLogger.log(th);
            }
        }
        return imsis;
    }
}
