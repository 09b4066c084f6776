/*
 * Installs an APK by building a PackageInstaller for the current user, streaming the file into a
 * new session, committing it and waiting for the status Intent. It then logs the outcome and
 * reports it to SilentInstaller and the stored callback. install runs its steps in a fixed order:
 * create the session, write with fsync, then reopen and commit; an early failure ends the call.
 * uninstall only hands the package name to the system installer with a broadcast PendingIntent.
 */
package app.installer;

import android.app.AppGlobals;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstaller;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.UserHandle;
import android.util.Log;

import com.selrador.mdm.core.impl.install.InstallParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.binder.ActionRunnable;
import app.context.AppContext;
import app.binder2.SilentInstaller;
import app.compat2.WorkCompat;
import installer.InstallCallback;
import installer.InstallTask;
import app.log.MdmDataUtils;
import util.AppUtils;
import util.MainHandler;
import app.util.ReflectUtils;

// APK 安装执行器：创建会话写入 APK 并提交系统 PackageInstaller
public final class ApkInstaller extends InstallTask {
    /**
     * Set at the start of each install call, so a later install replaces the callback used by an
     * earlier one.
     */
    public InstallCallback callback;

    @Override
    public final void install(InstallParams params, InstallCallback callback) {
        int i;
        this.callback = callback;
        File file = new File(params.apkPath());
        // A missing APK ends the call without any callback or log.
        if (!file.exists()) {
            return;
        }
        PackageInstaller packageInstaller2;
        try {
            IPackageInstaller packageInstaller = AppGlobals.getPackageManager().getPackageInstaller();
            // From API 31 the constructor is called directly; older releases go through
            // ReflectUtils, and a failure in either path is logged and ends the call without a
            // callback.
            if (Build.VERSION.SDK_INT >= 31) {
                packageInstaller2 = new PackageInstaller(packageInstaller, null, null, UserHandle.myUserId());
            } else {
                packageInstaller2 = (PackageInstaller) new ReflectUtils(PackageInstaller.class, PackageInstaller.class).invoke(packageInstaller, null, UserHandle.myUserId()).value;
            }
        } catch (Exception e4) {
            MdmDataUtils.logError(Log.getStackTraceString(e4));
            return;
        }
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
        WorkCompat.clearInstallerPackageName(sessionParams);
        sessionParams.setSize(file.length());
        if (params.downgrade()) {
            sessionParams.installFlags |= 0x80;
        }
        // A failed createSession is mapped to -1, so the check below treats it like an invalid
        // session ID and returns without a callback.
        try {
            i = packageInstaller2.createSession(sessionParams);
        } catch (IOException e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
            i = -1;
        }
        if (i == -1) {
            return;
        }
        String apkPath = params.apkPath();
        OutputStream outputStream = null;
        InputStream fileInputStream = null;
        PackageInstaller.Session session = null;
        try {
            File file2 = new File(apkPath);
            session = packageInstaller2.openSession(i);
            // The APK is written as a single entry named base.apk, with its full length declared
            // up front to match the size given to setSize.
            outputStream = session.openWrite("base.apk", 0, file2.length());
            fileInputStream = new FileInputStream(file2);
            byte[] buf = new byte[65536];
            // Copies in 64 KiB chunks; fsync runs only once read returns -1, so the data is
            // flushed before the finally block closes the streams and session.
            while (true) {
                int l = fileInputStream.read(buf);
                if (l != -1) {
                    outputStream.write(buf, 0, l);
                } else {
                    session.fsync(outputStream);
                    break;
                }
            }
        } catch (IOException e2) {
            MdmDataUtils.logError(Log.getStackTraceString(e2));
            // On a write failure the session is abandoned and the callback gets -2 with an empty
            // package name.
            packageInstaller2.abandonSession(i);
            if (this.callback != null) {
                this.callback.onResult(-2, "", e2.getMessage());
            }
            return;
        } finally {
            AppUtils.closeQuietly(outputStream, fileInputStream, session);
        }
        PackageInstaller.Session commitSession = null;
        try {
            // The write session was closed in the finally above, so the same ID is reopened for
            // the commit.
            commitSession = packageInstaller2.openSession(i);
            IntentResultHolder resultHolder = new IntentResultHolder();
            // 将提交结果封装为同步可读 IntentSender
            commitSession.commit(resultHolder.createIntentSender());
            Intent takeResult;
            try {
                // take blocks the calling thread until the commit result arrives; an interrupt
                // becomes a RuntimeException that the outer catch only logs, so the callback is
                // not called.
                takeResult = (Intent) resultHolder.results.take();
            } catch (InterruptedException e3) {
                throw new RuntimeException(e3);
            }
            // i now holds the status instead of the session ID; a missing status reads as 1, which
            // the branch below treats as failure.
            i = takeResult.getIntExtra("android.content.pm.extra.STATUS", 1);
            String intendedPackageName = takeResult.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
            String stringExtra2 = takeResult.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            if (i == 0) {
                MdmDataUtils.logInfo(intendedPackageName + "\u5b89\u88c5\u6210\u529f");
                SilentInstaller.sendInstallResult(intendedPackageName, true);
            } else {
                MainHandler.handler.post(new ActionRunnable(intendedPackageName, 15));
                MdmDataUtils.logError(intendedPackageName + "\u5b89\u88c5\u5931\u8d25");
                SilentInstaller.sendInstallResult(intendedPackageName, false);
            }
            InstallCallback installCallback2 = this.callback;
            if (installCallback2 != null) {
                // Success is reported as 1 and any nonzero status as -2, so status 0 gives
                // onResult(1, name, message); a null package name becomes an empty string.
                installCallback2.onResult(i == 0 ? 1 : -2, intendedPackageName == null ? "" : intendedPackageName, stringExtra2);
            }
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        } finally {
            AppUtils.closeQuietly(commitSession);
        }
    }

    /** Removes a package through the system PackageInstaller; the result broadcast is not awaited. */
    public final void uninstall(String packageName) {
        Context context = AppContext.getInstance().context;
        PendingIntent result = PendingIntent.getBroadcast(context, 0, new Intent("android.intent.action.SILENTUNINSTALL_RESULT"), PendingIntent.FLAG_IMMUTABLE);
        context.getPackageManager().getPackageInstaller().uninstall(packageName, result.getIntentSender());
    }
}
