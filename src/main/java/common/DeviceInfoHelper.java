package common;

import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Process;

import util.AppUtils;

/**
 * Switches location and NFC when a policy forces them; needs the system permissions the app
 * holds as a platform app.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    public static void setLocationEnabled(boolean enabled) {
        LocationManager locationManager = AppUtils.getContext().getSystemService(LocationManager.class);
        if (locationManager != null) {
            locationManager.setLocationEnabledForUser(enabled, Process.myUserHandle());
        }
    }

    /** Does nothing on a device without NFC. */
    public static void setNfcEnabled(boolean enabled) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppUtils.getContext());
        if (adapter == null) {
            return;
        }
        if (enabled) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }
}
