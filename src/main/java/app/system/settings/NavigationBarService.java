/*
 * Reads and writes the show_navigationbar system setting, treating 1 as enabled and reading a
 * missing setting as enabled.
 */
package app.system.settings;

import android.content.ContentResolver;
import android.provider.Settings;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import vpn.LegacyVpnController;

public class NavigationBarService extends LegacyVpnController {
    @Override
    public boolean getNavigationBarEnabled() {
        // Any stored value other than 1, such as 0 or 2, reads as disabled.
        return Settings.System.getInt(this.context.getContentResolver(), "show_navigationbar", 1) == 1;
    }

    @Override
    public void setNavigationBarEnable(boolean enabled) {
        // Compares with the enabled state reported by MdmManager, not this instance's own read,
        // and skips the write when they already match.
        if (enabled != MdmManager.getInstance().getNavigationBarEnabled()) {
            ContentResolver resolver = context.getContentResolver();
            Settings.System.putInt(resolver, "show_navigationbar", enabled ? 1 : 0);
        }
    }
}
