/*
 * Lazily builds the MdmManager singleton, after first installing an implementation through the
 * static MdmManager.setMdmFunction. The implementation is picked by the running SDK level. Levels
 * 28 to 34 each map to their own class, 35 and above share MdmApi35, and anything older falls to
 * UsbModeController. For example, SDK 36 takes the first branch and SDK 30 gets
 * SystemSettingsController.
 */
package app.kiosk;

import android.os.Build;
import android.util.Singleton;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.device.DevicePolicyImpl;
import app.device2.SystemSettingsController;
import app.mdm.compat.MdmApi29;
import app.mdm.compat.MdmApi31;
import app.mdm.compat.MdmApi32;
import app.mdm.compat.MdmApi35;
import app.system.settings.NavigationBarService;
import app.usbcontrol.UsbModeController;
import vpn.LegacyVpnController;

public final class MdmManagerHolder extends Singleton {
    @Override
    public final Object create() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            MdmManager.setMdmFunction(new MdmApi35());
        } else if (sdkInt == 34) {
            MdmManager.setMdmFunction(new LegacyVpnController());
        } else if (sdkInt == 33) {
            MdmManager.setMdmFunction(new NavigationBarService());
        } else if (sdkInt == 32) {
            MdmManager.setMdmFunction(new MdmApi32());
        } else if (sdkInt == 31) {
            MdmManager.setMdmFunction(new MdmApi31());
        } else if (sdkInt == 30) {
            MdmManager.setMdmFunction(new SystemSettingsController());
        } else if (sdkInt == 29) {
            MdmManager.setMdmFunction(new MdmApi29());
        } else if (sdkInt == 28) {
            MdmManager.setMdmFunction(new DevicePolicyImpl());
        } else {
            MdmManager.setMdmFunction(new UsbModeController());
        }
        // The manager is created only after the function is set, so the same create call both
        // configures and returns it.
        return new MdmManager();
    }
}
