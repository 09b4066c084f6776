package task;

/**
 * The config push turns the device-info report on: it sends the device info, then the status,
 * as the boot worker does.
 */
public final class IoDispatchers {
    private IoDispatchers() {
    }

    public static void startUpload() {
        tasks.IoDispatchers.uploadDeviceInfo();
    }

    public static void finishUpload() {
        tasks.IoDispatchers.uploadDeviceStatus();
    }
}
