package app.monitor;

import android.net.Uri;
import android.provider.Settings;

import util.AppUtils;
import app.device.WifiHelper;
import app.mdm.bridge.SettingsObserver;

/**
 * Wi-Fi switch
 */
public final class WifiOnObserver extends SettingsObserver {

    /**
     * Register Wi-Fi monitoring
     */
    public final void register() {
        Uri uri = Settings.Global.getUriFor(Settings.Global.WIFI_ON);
        resolver.registerContentObserver(uri, true, this, -1);
        // Applies the rule to the current state right away instead of waiting for the first
        // change.
        onChange(false);
    }

    /**
     * Switch Wi-Fi off whenever it gets turned on
     */
    @Override
    public final void onChange(final boolean selfChange) {
        // Any value other than 0 means Wi-Fi is on
        if (Settings.Global.getInt(resolver, Settings.Global.WIFI_ON, 0) >= 1) {
            int state = WifiHelper.state;
            AppUtils.getWifiManager().setWifiEnabled(false);
        }
    }
}
