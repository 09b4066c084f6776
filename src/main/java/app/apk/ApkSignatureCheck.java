package app.apk;

import android.app.ActivityManager;
import android.content.ComponentName;

import java.util.List;

import util.AppUtils;

/** The activity on top of the screen, as the accessibility hooks compare it. */
public final class ApkSignatureCheck {
    private ApkSignatureCheck() {
    }

    /** The class name of the top task's top activity; "" when there is no task. */
    public static String getTopActivityName() {
        List<ActivityManager.RunningTaskInfo> tasks = AppUtils.getActivityManager().getRunningTasks(1);
        ComponentName top = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        return top != null ? top.getClassName() : "";
    }
}
