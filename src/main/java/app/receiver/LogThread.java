package app.receiver;

import com.selrador.mdm.core.background.service.LogService;

/**
 * Starts LogService's capture off the main thread: under the service's wake lock it clears the
 * logcat buffer, ends logcat processes left from an earlier capture and starts a new logcat into
 * the log file, so the file holds only what is logged while the service runs.
 */
public final class LogThread extends Thread {
    private final LogService service;

    public LogThread(LogService service) {
        super("LogThread");
        this.service = service;
    }

    @Override
    public void run() {
        service.wakeLock.acquire(10 * 60 * 1000L);
        try {
            LogService.clearLogcat(service);
            service.killLogcatProcesses();
            if (!isInterrupted()) {
                service.startLogcat();
            }
        } finally {
            if (service.wakeLock.isHeld()) {
                service.wakeLock.release();
            }
        }
    }
}
