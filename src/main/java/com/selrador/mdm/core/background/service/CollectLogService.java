package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.u799_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.log.MdmDataUtils;

import utils.FileFilter;
import util.FileUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.TimeUtils;

import profile.DeviceProfile;

import processes.ProcessEntry;

import app.device4.DeviceInfoHelper;

/**
 * Keeps a logcat process writing into a per-day folder under the cache directory and restarts it
 * on each pass.
 */
public class CollectLogService extends Service {
    public Process logcatProcess;
    public PowerManager.WakeLock wakeLock;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen may be off.
        this.wakeLock = getSystemService(PowerManager.class).newWakeLock(1, getClass().getSimpleName());
        com.android.compat.u37f_2.Ԩ().post(new u799_2(4, this));
    }

    /**
     * Holds the wake lock while restarting logcat. An exception is only logged, and the next pass
     * is still scheduled.
     */
    public static void collectLogs(CollectLogService collectLogService) {
        MdmDataUtils.logInfo("开始生成日志文件");
        try {
            collectLogService.wakeLock.acquire();
            collectLogService.stopLogcat();
            collectLogService.startLogcat();
            collectLogService.wakeLock.release();
        } catch (Exception e) {
            MdmDataUtils.logError("error is:::" + Log.getStackTraceString(e));
        }
        // runs again every three hours
        com.android.compat.u37f_2.Ԩ().postDelayed(new u799_2(4, collectLogService), 10800000L);
    }

    @Override
    public final void onDestroy() {
        stopLogcat();
        super.onDestroy();
    }

    public final void startLogcat() {
        String absolutePath = DeviceInfoHelper.getCacheFile(this, "CollectLog").getAbsolutePath();
        StringBuilder newBuilder = DeviceProfile.newBuilder(absolutePath);
        String str = File.separator;
        // The folder path is <cache>/CollectLog/<yyyy-MM-dd> for today.
        String sb = newBuilder.append(str).append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")).toString();
        FileUtils.ensureDir(FileUtils.getFile(sb));
        // Deletes only the folder dated exactly one day back.
        FileUtils.deleteDirectory(absolutePath + str + TimeUtils.millis2String(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd"));
        // The new file is numbered one past the count: with 2 files already in today's folder it
        // is 3.txt.
        int size = FileUtils.listFiles(FileUtils.getFile(sb), new FileFilter(0), false).size();
        ArrayList arrayList = new ArrayList();
        arrayList.add("logcat");
        arrayList.add("-f");
        arrayList.add(sb + str + (size + 1) + ".txt");
        arrayList.add("-v");
        arrayList.add("time");
        try {
            this.logcatProcess = Runtime.getRuntime().exec((String[]) arrayList.toArray(new String[0]));
        } catch (Exception e) {
            MdmDataUtils.logError("开启收集日志失败::" + Log.getStackTraceString(e));
        }
    }

    /**
     * Clears the log buffer, ends the process started here, then kills each logcat in the ps
     * listing that runs under this app's user.
     */
    public final void stopLogcat() {
        MdmDataUtils.logInfo("停止生成日志文件");
        ShellUtils.execCmd("logcat -c", false);
        String[] split = ((String) ShellUtils.execCmd("ps", false).successMsg).split(System.lineSeparator());
        ArrayList arrayList = new ArrayList();
        // Starts at 1 to skip the ps header. Only rows with exactly 9 non-empty fields are kept,
        // taking user, pid and name from fields 0, 1 and 8.
        for (int i = 1; i < split.length; i++) {
            String[] split2 = split[i].split(" ");
            ArrayList arrayList2 = new ArrayList();
            for (String str : split2) {
                if (!"".equals(str)) {
                    arrayList2.add(str);
                }
            }
            if (arrayList2.size() == 9) {
                ProcessEntry processInfo = new ProcessEntry();
                processInfo.user = (String) arrayList2.get(0);
                processInfo.pid = (String) arrayList2.get(1);
                processInfo.name = (String) arrayList2.get(8);
                arrayList.add(processInfo);
            }
        }
        Process process = this.logcatProcess;
        if (process != null) {
            process.destroy();
        }
        String packageName = getPackageName();
        // Stays null when the package is not in the listing. Then no user matches and no logcat is
        // killed.
        String str2 = null;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProcessEntry processInfo2 = (ProcessEntry) it.next();
            if (TextUtils.equals(packageName, processInfo2.name)) {
                str2 = processInfo2.user;
                break;
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ProcessEntry processInfo3 = (ProcessEntry) it2.next();
            if ("logcat".equals(processInfo3.name.toLowerCase(Locale.getDefault())) && processInfo3.user.equals(str2)) {
                android.os.Process.killProcess(Integer.parseInt(processInfo3.pid));
            }
        }
    }
}
