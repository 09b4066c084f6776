package com.selrador.mdm.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.IActivityController;
import android.app.IActivityManager;
import android.app.IProcessObserver;
import android.os.Bundle;
import android.os.RemoteException;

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
 * system does. It also keeps the activity controller a system app sets and, as the system does
 * before an activity starts, asks it (activityStarting); every other call still gets nothing.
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
                    if (method.getName().equals("setActivityController")) {
                        setController((IActivityController) args[0]);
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
            controller = null;
            process = current;
        }
        return observers;
    }

    private static IActivityController controller;

    /** The activity controller set in this test's process, or null. */
    public static synchronized IActivityController controller() {
        processObservers();
        return controller;
    }

    private static synchronized void setController(IActivityController set) {
        processObservers();
        boolean first = controller == null;
        controller = set;
        if (!first || set == null) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                IActivityController current = controller();
                if (current != null) {
                    try {
                        current.activityStarting(activity.getIntent(), activity.getComponentName().getPackageName());
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
