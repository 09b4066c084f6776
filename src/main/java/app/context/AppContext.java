package app.context;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide holder of the application context. The Application sets it first in onCreate, and
 * the startup initializer sets it again, so code that runs before any activity can read it.
 */
public final class AppContext {
    public static final AppContext instance = new AppContext();
    public Application application;
    public Context context;

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext get() {
        return instance;
    }

    // DownloadManager's name for the same holder.
    public static AppContext current() {
        return instance;
    }

    // Kotlin callers (DeviceEntity) read the context through a getter.
    public Context getContext() {
        return context;
    }
}
