package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.receiver.LogThread;
import app.receiver.ProcessInfo;
import app.receiver.StreamGobbler;

import app.log.MdmDataUtils;

import app.device4.DeviceInfoHelper;

import app.storage.LogTempPaths;

/**
 * Runs logcat into SYS_LOG_PATH. A LogThread is started in onCreate and interrupted in onDestroy.
 */
public class LogService extends Service {
    public Process logcatProcess;
    public PowerManager.WakeLock wakeLock;
    public LogThread logThread;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        this.logThread = new LogThread(this);
        // "power" is Context.POWER_SERVICE. requireNonNull makes creation fail early if the
        // service is absent.
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService("power");
        Objects.requireNonNull(powerManager);
        this.wakeLock = powerManager.newWakeLock(1, getClass().getSimpleName());
        // Runs before the thread starts.
        prepareLogDirectory();
        this.logThread.start();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        this.logThread.interrupt();
        killLogcatProcesses();
        super.onDestroy();
    }

    public final void startLogcat() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("logcat");
        arrayList.add("-f");
        // Removes the previous log file, so each logcat start writes a fresh file.
        prepareLogDirectory();
        arrayList.add(LogTempPaths.SYS_LOG_PATH);
        arrayList.add("-v");
        arrayList.add("time");
        try {
            this.logcatProcess = Runtime.getRuntime().exec((String[]) arrayList.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any existing log file, then creates the sysLog cache directory if it is not already
     * a directory.
     */
    public final void prepareLogDirectory() {
        String absolutePath = DeviceInfoHelper.getCacheFile(this, "sysLog").getAbsolutePath();
        File file = new File(LogTempPaths.SYS_LOG_PATH);
        if (file.exists()) {
            file.delete();
        }
        File file2 = new File(absolutePath);
        if (file2.isDirectory()) {
            return;
        }
        file2.mkdirs();
    }

    /**
     * Runs "logcat -c" and waits for it to finish. Failures are only printed.
     */
    public static void clearLogcat(LogService logService) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("logcat");
        arrayList.add("-c");
        Process process = null;
        try {
            process = Runtime.getRuntime().exec((String[]) arrayList.toArray(new String[0]));
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public final void killLogcatProcesses() {
        ArrayList arrayList = new ArrayList();
        Process process = null;
        try {
            // Output lines are collected by a StreamGobbler on its own thread while this thread
            // waits for ps to exit.
            process = Runtime.getRuntime().exec("ps");
            new StreamGobbler(process.getInputStream(), arrayList).start();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // Skips the ps header. Rows with exactly 9 fields give user, pid, ppid and name from
        // fields 0, 1, 2 and 8.
        for (int i = 1; i < arrayList.size(); i++) {
            String[] split = ((String) arrayList.get(i)).split(" ");
            ArrayList arrayList3 = new ArrayList();
            for (String str3 : split) {
                if (!"".equals(str3)) {
                    arrayList3.add(str3);
                }
            }
            if (arrayList3.size() == 9) {
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.user = (String) arrayList3.get(0);
                processInfo.pid = (String) arrayList3.get(1);
                processInfo.ppid = (String) arrayList3.get(2);
                processInfo.name = (String) arrayList3.get(8);
                arrayList2.add(processInfo);
            }
        }
        Process process3 = this.logcatProcess;
        if (process3 != null) {
            process3.destroy();
        }
        String packageName = getPackageName();
        Iterator it = arrayList2.iterator();
        // Stays null when this package is not listed, so no logcat is killed.
        String str4 = null;
        while (it.hasNext()) {
            ProcessInfo processInfo2 = (ProcessInfo) it.next();
            if (processInfo2.name.equals(packageName)) {
                str4 = processInfo2.user;
                break;
            }
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            ProcessInfo processInfo3 = (ProcessInfo) it2.next();
            // Only logcat processes under this app's user are killed. Those of other users are
            // left running.
            if ("logcat".equals(processInfo3.name.toLowerCase(Locale.getDefault())) && processInfo3.user.equals(str4)) {
                MdmDataUtils.logDebug("pid is::::" + processInfo3.pid);
                android.os.Process.killProcess(Integer.parseInt(processInfo3.pid));
            }
        }
    }
}
