package com.selrador.mdm.host;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.app.IProcessObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The system's activity manager keeps the process observers an app registers and reports process
 * starts, deaths and foreground changes to them; Robolectric's answers every call with nothing.
 * This one keeps the observers of the running test's process, so a test can report to them as the
 * system does; every other call still gets nothing.
 */
@Implements(value = ActivityManager.class)
public class ActivityManagerShadow extends ShadowActivityManager {
    private static final List<IProcessObserver> observers = new CopyOnWriteArrayList<>();
    private static Object process;

    @Implementation
    protected static IActivityManager getService() {
        IActivityManager nothing = ReflectionHelpers.createNullProxy(IActivityManager.class);
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerProcessObserver")) {
                        processObservers().add((IProcessObserver) args[0]);
                        return null;
                    }
                    if (method.getName().equals("unregisterProcessObserver")) {
                        processObservers().remove((IProcessObserver) args[0]);
                        return null;
                    }
                    try {
                        return method.invoke(nothing, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /** The process observers registered in this test's process. */
    public static synchronized List<IProcessObserver> processObservers() {
        Object current = RuntimeEnvironment.getApplication();
        if (process != current) {
            observers.clear();
            process = current;
        }
        return observers;
    }
}
