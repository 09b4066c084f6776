package com.selrador.mdm.host;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's service manager keeps what a process publishes with addService and hands it to
 * every getService; Robolectric's drops it. This one keeps the binders the app publishes (the
 * provider's at start), so another app's getService reaches them; the framework's services stay
 * Robolectric's. What one test's process published is gone in the next (a new Application).
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ServiceManagerShadow extends ShadowServiceManager {
    private static final Map<String, IBinder> published = new ConcurrentHashMap<>();
    private static Object process;

    @Implementation
    protected static void addService(String name, IBinder service) {
        published().put(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder binder = published().get(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        IBinder binder = published().get(name);
        return binder != null ? binder : ShadowServiceManager.checkService(name);
    }

    private static Map<String, IBinder> published() {
        // The application is read before the lock: its own lock is held while it is being made,
        // which itself looks services up.
        Object current = RuntimeEnvironment.getApplication();
        synchronized (ServiceManagerShadow.class) {
            if (process != current) {
                published.clear();
                process = current;
            }
        }
        return published;
    }
}
