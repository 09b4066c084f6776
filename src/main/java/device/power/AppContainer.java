package device.power;

import android.content.Context;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;
import com.selrador.power.GpioInfo;

import java.util.ArrayList;
import java.util.List;

import app.gpio2.GpioConnectionPool;

/**
 * The app's one GPIO and module-power component. Pin writes and module power go through the GPIO
 * pool (GpioConnectionPool kind 3), the same pool the GPIO binder service (GpioPowerStub) drives,
 * so the debug screen and remote callers share one per-process pin state.
 */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    public final GpioConnectionPool gpioPool = new GpioConnectionPool(3);
    public final PowerController powerController = new PowerController(gpioPool);
    public final DeviceWakeLock lock = new DeviceWakeLock();

    private AppContainer() {
    }

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    // The GPIO binder's name for the same component.
    public static AppContainer getComponent() {
        return INSTANCE;
    }

    /** Reloads the saved GPIO config, as the GPIO binder's refresh call asks; nobody waits on it. */
    public void refresh() {
        gpioPool.refreshGpioConfig(null);
    }

    /** Sets one pin, as entered on the GPIO debug screen. */
    public void applyGpio(GpioInfo info) {
        List<GpioInfo> pins = new ArrayList<>();
        pins.add(info);
        gpioPool.applyGpioList(pins);
    }

    /**
     * The app's partial wake lock, taken when the network comes up (NetworkStateCallback). The
     * app never releases it, so acquire(null) holds it with no timeout.
     */
    public static final class DeviceWakeLock {
        private PowerManager.WakeLock wakeLock;

        public synchronized void acquire(Long timeoutMs) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mdm:network");
                // One hold however often the network comes back.
                wakeLock.setReferenceCounted(false);
            }
            if (timeoutMs == null) {
                wakeLock.acquire();
            } else {
                wakeLock.acquire(timeoutMs);
            }
        }
    }

    /**
     * Powers the serial modules of the GPIO config. Each call drives the module's pins high and
     * returns the module's config JSON (serial port and baud rate), or null when the config has no
     * such module.
     */
    public static final class PowerController {
        private final GpioConnectionPool pool;

        PowerController(GpioConnectionPool pool) {
            this.pool = pool;
        }

        // The first entry of the power list: the ID2 module.
        public String getPowerJson() {
            return pool.loadId2Entity();
        }

        // The second entry of the power list: the UHF module.
        public String getLastPowerJson() {
            return pool.loadUhfEntity();
        }
    }
}
