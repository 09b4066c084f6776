package device;

import app.mdm.device.Header;

/**
 * Backs the illegal-device screen: uuidLiveData (from Header, the registration screens' model)
 * carries the state of the device UUID request, which the screen observes to show progress,
 * register the device or report the failure.
 */
public final class DeviceViewModel extends Header {
}
