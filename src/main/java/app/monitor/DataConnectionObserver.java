/*
 * Enforces the stored "policyDataConnect" policy on mobile data. Mode 0 turns data off when it is
 * on, and mode 1 turns it on when it is off. With no stored policy nothing happens.
 * registerObserver watches the matching mobile_data setting and runs onChange once at
 * registration.
 */
package app.monitor;

import android.net.Uri;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.selrador.mdm.core.room.PolicyEntity;

import app.mdm.bridge.SettingsObserver;
import app.context.AppContext;
import util.AppUtils;
import common.WifiHelper;
import app.log.MdmDataUtils;
import settings.SettingsKeys;

public final class DataConnectionObserver extends SettingsObserver {
    @Override
    public final void onChange(boolean z) {
        int i = WifiHelper.flag;
        boolean z2 = false;
        try {
            // If the data state cannot be read, z2 stays false. Mode 0 then does nothing and mode
            // 1 tries to turn data on.
            z2 = AppUtils.getTelephonyManager().isDataEnabled();
        } catch (Exception ignored) {
        }
        PolicyEntity policyByName = MdmDataUtils.getPolicyByName("policyDataConnect");
        if (policyByName != null) {
            // Non-short-circuit & evaluates both sides. Since the mode has a single value, at most
            // one of the two branches writes.
            if (policyByName.getMode() == 0 & z2) {
                AppUtils.getTelephonyManager().setDataEnabled(false);
            }
            if (policyByName.getMode() == 1 & (!z2)) {
                AppUtils.getTelephonyManager().setDataEnabled(true);
            }
        }
    }

    public final void registerObserver() {
        // A null TelephonyManager, or a SIM count other than one (including zero), selects the
        // per-subscription key of the default data subscription.
        TelephonyManager telephonyManager = AppContext.getInstance().context.getSystemService(TelephonyManager.class);
        // With more than one SIM the setting is stored per data subscription
        Uri uriFor = Settings.Global.getUriFor(telephonyManager == null || telephonyManager.getSimCount() != 1
                ? SettingsKeys.subscriptionKey(SubscriptionManager.getDefaultDataSubscriptionId(), "mobile_data") : "mobile_data");
        // The observer is registered for all users and then applied once right away.
        this.resolver.registerContentObserver(uriFor, true, this, -1);
        onChange(false);
    }
}
