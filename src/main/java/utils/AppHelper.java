package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import app.context.AppContext;

/**
 * App-wide helpers: the Application, the activity on top, whether an app is in front, starting
 * an app, copying a stream to a file.
 */
public final class AppHelper {
    private static final String TAG = "AppHelper";
    // Our resumed activities, last = top. Filled once getApp has registered the callbacks.
    private static final LinkedList<Activity> activities = new LinkedList<>();
    private static boolean tracking;

    private AppHelper() {
    }

    public static Application getApp() {
        Application app = AppContext.getInstance().application;
        if (app == null) {
            app = (Application) AppContext.getInstance().context.getApplicationContext();
        }
        startTracking(app);
        return app;
    }

    private static synchronized void startTracking(Application app) {
        if (tracking) {
            return;
        }
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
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
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    private static void moveToTop(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.addLast(activity);
        }
    }

    /** Our activity on top, or null when none is alive. */
    public static Activity getTopActivity() {
        getApp();
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Whether the package's app is in front. Our own app is known from its process importance;
     * other apps from the last usage event (the app holds PACKAGE_USAGE_STATS as device manager).
     */
    public static boolean isAppForeground(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Application app = getApp();
        if (packageName.equals(app.getPackageName())) {
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && info.processName.equals(app.getPackageName())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return packageName.equals(foregroundPackage(app));
    }

    private static String foregroundPackage(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 60 * 60 * 1000L, now);
        if (events == null) {
            return null;
        }
        String top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(String packageName) {
        Application app = getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.w(TAG, "no launcher activity in " + packageName);
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        return true;
    }

    /** Copies the stream to the file (its folders made as needed) and closes the stream. */
    public static boolean copyToFile(InputStream in, String filePath) {
        if (in == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy to " + filePath + " failed", e);
            return false;
        }
    }
}
