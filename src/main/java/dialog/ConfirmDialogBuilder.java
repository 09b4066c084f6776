package dialog;

import com.selrador.mdm.module.config.annotation.action.A2;

import kotlin.jvm.functions.Function0;

/**
 * The device actions the function screen runs once the user confirms them: 6 establishes the VPN,
 * 7 locks, 8 wipes, 9 shuts down and 10 reboots the device.
 */
public final class ConfirmDialogBuilder implements Function0 {
    public final int kind;

    public ConfirmDialogBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 6:
                return A2.establishVpnAction();
            case 7:
                return A2.lockDeviceAction();
            case 8:
                return A2.wipeDeviceAction();
            case 9:
                return A2.shutdownDeviceAction();
            case 10:
                return A2.rebootDeviceAction();
            default:
                throw new IllegalStateException("no confirmed action of kind " + this.kind);
        }
    }
}
