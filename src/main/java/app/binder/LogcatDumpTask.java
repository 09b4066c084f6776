package app.binder;

import android.os.SystemClock;

import java.util.ArrayList;

import util.FileUtils;
import com.blankj.utilcode.util.ShellUtils;

import kotlin.collections.CollectionsKt;

public final class LogcatDumpTask implements Runnable {
    public final String path;
    public final long durationSec;

    public LogcatDumpTask(NfcConfigService nfcConfigService, String str, long j) {
        this.path = str;
        this.durationSec = j;
    }

    @Override
    public final void run() {
        try {
            String logPath = path;
            long seconds = durationSec;
            ArrayList cmd = CollectionsKt.arrayListOf(new String[]{"logcat", "-f", logPath, "-v", "time"});
            FileUtils.ensureExists(FileUtils.getFile(logPath));
            ShellUtils.execCmd("logcat -c", false);
            Process logcatProcess = Runtime.getRuntime().exec((String[]) cmd.toArray(new String[0]));
            SystemClock.sleep(seconds * 1000L);
            logcatProcess.destroy();
            Process chmodProcess = Runtime.getRuntime().exec(new String[]{"chmod", "777", logPath});
            chmodProcess.waitFor();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
