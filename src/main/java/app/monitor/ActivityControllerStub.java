/*
 * Receives the system's activity-controller callbacks and hands most of them to tasks posted on
 * the MDM background handler, so each callback returns at once. Activity starts and app crashes
 * are posted with a 500 ms delay. ANRs and system-not-responding messages are posted straight
 * away. The resume and early-ANR callbacks do nothing beyond their null checks. Every boolean
 * callback here returns true and every int callback returns 0.
 */
package app.monitor;

import android.app.IActivityController;
import android.content.Intent;

import com.android.compat.MdmBackgroundThread;

import app.binder.ActionRunnable;
import common.AnrReportTask;
import dispatch.DispatchTask;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityControllerStub extends IActivityController.Stub {
    @Override
    public final boolean activityResuming(String str) {
        Intrinsics.checkNotNullParameter(str, "pkg");
        return true;
    }

    @Override
    public final boolean activityStarting(Intent intent, String str) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(str, "pkg");
        // The start is only recorded, 500 ms later, through a DispatchTask. Returning true does
        // not block it.
        MdmBackgroundThread.getBackgroundHandler().postDelayed(new DispatchTask(intent, 25, str), 500L);
        return true;
    }

    @Override
    public final boolean appCrashed(String str, int i, String str2, String str3, long j, String str4) {
        boolean z = true;
        // z stays true only for a null or empty package name, and in that case no crash report is
        // posted.
        if (str != null && str.length() != 0) {
            z = false;
        }
        if (!z) {
            MdmBackgroundThread.getBackgroundHandler().postDelayed(new AppCrashRunnable(str, i, str2, str3, j, str4), 500L);
        }
        return true;
    }

    @Override
    public final int appEarlyNotResponding(String str, int i, String str2) {
        Intrinsics.checkNotNullParameter(str, "processName");
        Intrinsics.checkNotNullParameter(str2, "annotation");
        return 0;
    }

    @Override
    public final int appNotResponding(String str, int i, String str2) {
        boolean z;
        Intrinsics.checkNotNullParameter(str2, "processStats");
        boolean z2 = false;
        // z2 ends true only when the process name is non-empty, so an ANR with a null or empty
        // name is not reported.
        if (str != null && str.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            z2 = true;
        }
        if (z2) {
            MdmBackgroundThread.getBackgroundHandler().post(new AnrReportTask(str, i, str2));
        }
        return 0;
    }

    @Override
    public final int systemNotResponding(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        MdmBackgroundThread.getBackgroundHandler().post(new ActionRunnable(str, 11));
        return 0;
    }
}
