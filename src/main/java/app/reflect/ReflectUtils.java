/*
 * Holds the activity manager's service object, fetched by getActivityManagerService, and passes
 * calls to it by method name through HookDispatcher, returning the result's value.
 */
package app.reflect;

import android.app.ActivityManager;

import reflect.HookDispatcher;

/**
 * The activity manager's system service, for the hidden calls ActivityManager does not expose.
 */
public final class ReflectUtils {
    private final Object service;

    private ReflectUtils(Object service) {
        this.service = service;
    }

    public static ReflectUtils getActivityManagerService(ActivityManager activityManager) {
        // The ActivityManager is only checked for null here; the service itself comes from the
        // static getService().
        if (activityManager == null) {
            throw new IllegalStateException("no activity manager");
        }
        return new ReflectUtils(ActivityManager.getService());
    }

    public Object invokeMethod(String name, Object... args) {
        return HookDispatcher.of(service).call(name, args).value;
    }
}
