package app.policy;

import app.monitor.AdbObserver;
import app.monitor.BootWifiListReceiver;
import app.monitor.SimReceiver;
import app.monitor.TorchFileObserver;
import app.monitor.UsbFunctionReceiver;
import app.monitor.UsbInputMonitor;
import app.monitor.WifiOnObserver;
import kotlin.jvm.functions.Function0;

/**
 * Builds the PolicyHandlers value for its id, of the type PolicyApplier casts that field to.
 * The ids are PolicyHandlers' own: 0 simReceiver, 1 flashTorch, 2 peripheralController,
 * 3 wifiStateReceiver, 4 powerReceiver, 5 wifiObserver, 6 adbObserver.
 */
public final class FactoryProvider implements Function0 {
    public final int id;

    public FactoryProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new SimReceiver();
            case 1:
                return new TorchFileObserver();
            case 2:
                return new UsbInputMonitor();
            case 3:
                return new BootWifiListReceiver();
            case 4:
                return new UsbFunctionReceiver();
            case 5:
                return new WifiOnObserver();
            case 6:
                return new AdbObserver();
            default:
                throw new IllegalArgumentException("no policy handler " + id);
        }
    }
}
