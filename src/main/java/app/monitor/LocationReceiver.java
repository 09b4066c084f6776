/*
 * On each location-providers-changed broadcast, applies the stored "policyLocation" policy. Mode 0
 * switches location off when it is on, and mode 1 switches it on when it is off. Other actions, a
 * null intent or a missing policy leave the state untouched.
 */
package app.monitor;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.selrador.mdm.core.room.PolicyEntity;

import java.util.Objects;

import app.mdm.bridge.ContextBroadcastReceiver;
import util.AppUtils;
import common.DeviceInfoHelper;
import app.log.MdmDataUtils;

public final class LocationReceiver extends ContextBroadcastReceiver {
    @Override
    public final void handleIntent(Intent intent) {
        // z defaults to true and is cleared only by the readings below.
        boolean z = true;
        if (TextUtils.equals("android.location.PROVIDERS_CHANGED", intent != null ? intent.getAction() : null)) {
            PolicyEntity policyByName = MdmDataUtils.getPolicyByName("policyLocation");
            if (policyByName != null) {
                // API 28 and later ask LocationManager directly. Older releases read the secure
                // location_mode setting, where 0 is off and any other value counts as on.
                if (Build.VERSION.SDK_INT >= 28) {
                    Object systemService = AppUtils.getContext().getSystemService(LocationManager.class);
                    // A missing LocationManager throws here instead of being treated as off.
                    Objects.requireNonNull(systemService);
                    z = ((LocationManager) systemService).isLocationEnabled();
                } else if (Settings.Secure.getInt(AppUtils.getContext().getContentResolver(), "location_mode", 0) == 0) {
                    z = false;
                }
                if (policyByName.getMode() == 0 & z) {
                    DeviceInfoHelper.setLocationEnabled(false);
                }
                if ((policyByName.getMode() == 1) & (!z)) {
                    DeviceInfoHelper.setLocationEnabled(true);
                }
            }
        }
    }
}
