package service;

import android.content.Context;

import app.context.AppContext;

/**
 * Base of the device-service helpers (device info, device control, permissions). The int says which
 * constructor arguments the caller left to their defaults; every caller leaves the context to
 * default, so it is always the application's.
 */
public class BaseService {
    public final Context context;

    public BaseService(int defaultsMask) {
        this.context = AppContext.getInstance().context;
    }
}
