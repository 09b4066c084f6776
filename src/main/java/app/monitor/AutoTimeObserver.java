/*
 * Forces automatic network time on. From Android P it writes AUTO_TIME = 1 once and adds the
 * date-time configuration user restriction. On older versions it observes the setting and writes 1
 * back on every change.
 */
package app.monitor;

import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.provider.Settings;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;

import app.mdm.bridge.SettingsObserver;

/**
 * Keeps automatic time enabled
 */
public final class AutoTimeObserver extends SettingsObserver {

    /**
     * Register time observer
     */
    public final void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
            MdmDeviceFunc.getInstance().addRestriction(UserManager.DISALLOW_CONFIG_DATE_TIME);
            return;
        }
        Uri uri = Settings.Global.getUriFor(Settings.Global.AUTO_TIME);
        resolver.registerContentObserver(uri, true, this, -1);
        // Calling onChange directly applies the value at registration, without waiting for a
        // change notification.
        onChange(false);
    }

    /**
     * Update time settings
     */
    @Override
    public final void onChange(final boolean selfChange) {
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
    }
}
