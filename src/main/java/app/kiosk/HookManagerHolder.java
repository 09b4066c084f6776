/*
 * Lazily builds the MdmHookManager singleton, after first installing a hook implementation through
 * the static MdmHookManager.setMdmHookFunction. The implementation is chosen by the running SDK
 * level. Levels 28 to 32 each get their own class, 33 and above share one, and anything below 28
 * gets NoOpUsbHook. For example, SDK 34 takes the first branch and SDK 26 takes the last.
 */
package app.kiosk;

import android.os.Build;
import android.util.Singleton;

import com.selrador.mdm.core.impl.mdm.manager.MdmHookManager;

import app.device.FallbackPolicy;
import app.device2.DefaultSystemSettings;
import app.mdm.compat.MdmHookApi29;
import app.mdm.compat.MdmHookApi31;
import app.mdm.compat.MdmHookApi32;
import app.system.settings.ContextBase;
import app.usbcontrol.NoOpUsbHook;

public final class HookManagerHolder extends Singleton {
    @Override
    public final Object create() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            MdmHookManager.setMdmHookFunction(new ContextBase());
        } else if (sdkInt == 32) {
            MdmHookManager.setMdmHookFunction(new MdmHookApi32());
        } else if (sdkInt == 31) {
            MdmHookManager.setMdmHookFunction(new MdmHookApi31());
        } else if (sdkInt == 30) {
            MdmHookManager.setMdmHookFunction(new DefaultSystemSettings());
        } else if (sdkInt == 29) {
            MdmHookManager.setMdmHookFunction(new MdmHookApi29());
        } else if (sdkInt == 28) {
            MdmHookManager.setMdmHookFunction(new FallbackPolicy());
        } else {
            MdmHookManager.setMdmHookFunction(new NoOpUsbHook());
        }
        return new MdmHookManager();
    }
}
