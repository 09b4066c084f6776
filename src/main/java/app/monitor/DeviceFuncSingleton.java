/*
 * Lazily creates one MdmDeviceFunc through Android's Singleton, which calls create on the first
 * get.
 */
package app.monitor;

import android.util.Singleton;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;

public final class DeviceFuncSingleton extends Singleton {
    @Override
    public final Object create() {
        return new MdmDeviceFunc();
    }
}
