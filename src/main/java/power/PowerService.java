package power;

import android.content.Context;
import android.os.PowerManager;

import util.DeviceUtils;

/** The device's power side as the GPIO code sees it. */
public final class PowerService {
    private static final PowerService INSTANCE = new PowerService();

    private PowerService() {
    }

    public static PowerService getInstance() {
        return INSTANCE;
    }

    /** The system power manager; null where the device has no power service. */
    public PowerManager getDevicePower() {
        return (PowerManager) DeviceUtils.getAppContext().getSystemService(Context.POWER_SERVICE);
    }
}
