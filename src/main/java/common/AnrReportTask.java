package common;

import android.text.TextUtils;

import com.selrador.mdm.core.room.ProcessCrashEntity;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import util.AppUtils;

/**
 * Records one ANR that the activity controller reported, on the background thread, as a crash
 * record of the hung process. The trace comes from the system's ANR trace file; when there is none
 * the process stats the system passed stand in for it.
 */
public final class AnrReportTask implements Runnable {
    public final String processName;
    public final int pid;
    public final String processStats;

    public AnrReportTask(String processName, int pid, String processStats) {
        this.processName = processName;
        this.pid = pid;
        this.processStats = processStats;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        String trace = AppUtils.readFileText(BaseScreen.getAnrTracePath());
        if (TextUtils.isEmpty(trace)) {
            trace = processStats;
        }
        MdmDataUtils.saveProcessCrash(new ProcessCrashEntity(processName, pid, "", processStats, now, trace, 0, 64, null));
    }
}
