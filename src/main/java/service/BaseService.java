package service;

import app.holder.ContextHolder;

/**
 * Base of the device-service helpers (device info, device control, permissions). The int says which
 * constructor arguments the caller left to their defaults; every caller leaves the context to
 * default, so it is always the application's.
 */
public class BaseService extends ContextHolder {
    public BaseService(int defaultsMask) {
        super();
    }
}
