/*
 * Couples a kind number with a DeviceInfoFragment built from the given InfoProvider. Each holder
 * creates its own fragment in the constructor.
 */
package device.parcel;

import app.deviceinfo.DeviceInfoFragment;

import com.selrador.mdm.module.device.impl.InfoProvider;

public final class AppTypeHolder {
    public final int kind;
    public final DeviceInfoFragment helper;

    public AppTypeHolder(int kind, InfoProvider infoProvider) {
        DeviceInfoFragment deviceInfoFragment = new DeviceInfoFragment(infoProvider);
        this.kind = kind;
        this.helper = deviceInfoFragment;
    }
}
