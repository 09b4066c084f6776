/*
 * When the development policy is 0 and developer options are found enabled, turns off both
 * developer options and adb. Any other policy value leaves them as they are. registerObserver
 * watches the setting for all users and runs the check once right away.
 */
package app.monitor;

import android.provider.Settings;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.mdm.bridge.SettingsObserver;
import util.AppUtils;
public final class DevelopmentSettingsObserver extends SettingsObserver {
    @Override
    public final void onChange(boolean z) {
        if (Settings.Global.getInt(AppUtils.getContext().getContentResolver(), "development_settings_enabled", 0) > 0) {
            z = true;
        } else {
            z = false;
        }
        if (MdmManager.getInstance().getDevelopmentPolicies() == 0 && z) {
            Settings.Global.putInt(this.resolver, "development_settings_enabled", 0);
            // adb_enabled is cleared here too, independent of the separate development-mode policy
            // that AdbObserver reads.
            Settings.Global.putInt(this.resolver, "adb_enabled", 0);
        }
    }

    public final void registerObserver() {
        this.resolver.registerContentObserver(Settings.Global.getUriFor("development_settings_enabled"), true, this, -1);
        onChange(false);
    }
}
