/*
 * Keeps the global adb_enabled setting in line with the development-mode policy whenever that
 * setting changes. Policy 0 forces it off, policy 1 forces it on, and any other value leaves it
 * alone.
 */
package app.monitor;

import android.provider.Settings;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.mdm.bridge.SettingsObserver;
import util.AppUtils;
public final class AdbObserver extends SettingsObserver {
    @Override
    public final void onChange(boolean z) {
        // The incoming z is ignored and replaced by the current setting. Any value above 0 counts
        // as enabled.
        if (Settings.Global.getInt(AppUtils.getContext().getContentResolver(), "adb_enabled", 0) > 0) {
            z = true;
        } else {
            z = false;
        }
        switch (MdmManager.getInstance().getDevelopmentModePolicies()) {
            case 0:
                if (z) {
                    Settings.Global.putInt(this.resolver, "adb_enabled", 0);
                    return;
                }
                return;
            case 1:
                if (!z) {
                    Settings.Global.putInt(this.resolver, "adb_enabled", 1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void registerObserver() {
        // The observer is registered for all users (-1) and then run once, so the policy applies
        // without waiting for a change.
        this.resolver.registerContentObserver(Settings.Global.getUriFor("adb_enabled"), true, this, -1);
        onChange(false);
    }
}
