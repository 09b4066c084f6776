/*
 * Carries one app-crash report from the activity controller to CrashHandler on the background
 * thread. The constructor stores the values as given. run replaces a null short message, long
 * message or stack trace with an empty string before the call. The package name, pid and time pass
 * through unchanged.
 */
package app.monitor;

import app.mdm.CrashHandler;

public final class AppCrashRunnable implements Runnable {
    public final String longMsg;
    public final String packageName;
    public final int pid;
    public final String shortMsg;
    public final String stackTrace;
    public final long timeMs;

    public AppCrashRunnable(String str, int i, String str2, String str3, long j, String str4) {
        this.packageName = str;
        this.pid = i;
        this.shortMsg = str2;
        this.longMsg = str3;
        this.timeMs = j;
        this.stackTrace = str4;
    }

    @Override
    public final void run() {
        String str;
        String str2;
        String str3;
        String str4 = this.shortMsg;
        if (str4 == null) {
            str = "";
        } else {
            str = str4;
        }
        String str5 = this.longMsg;
        if (str5 == null) {
            str2 = "";
        } else {
            str2 = str5;
        }
        String str6 = this.stackTrace;
        if (str6 == null) {
            str3 = "";
        } else {
            str3 = str6;
        }
        CrashHandler.handleProcessCrash(this.packageName, this.pid, str, str2, this.timeMs, str3);
    }
}
