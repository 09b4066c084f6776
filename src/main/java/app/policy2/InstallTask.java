/*
 * Downloads APK files over HTTP into a directory and installs each one, optionally rebooting
 * afterwards; it is meant to run as a Runnable. The constructor decides the mode, and mode decides
 * the source list and the installer. Mode 0 reads getApkArray, installs through an ApkInstaller
 * chosen by SDK level with InstallResultReporter callbacks, and launches a DownloadFailedCoroutine
 * task when a download fails. Mode 1 reads getUrlArray and hands each file to MdmManager. In both
 * modes an operate value of "1" selects the install-and-launch path, and "2" reboots the device
 * once the loop ends.
 */
package app.policy2;

import android.os.Build;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.ApkUrlEntity;
import com.selrador.mdm.core.entity.InstallEntity;
import com.selrador.mdm.core.impl.install.InstallParams;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;
import java.util.List;

import app.gpio.ActionHandler;
import app.context.AppContext;
import util.AppUtils;
import app.installer.ApkInstaller;
import app.update.MineResultHandler;
import tasks.TaskLauncher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class InstallTask implements Runnable {
    /**
     * 0 for the constructor that takes a SystemPermissionHelper, 1 for the other one; run()
     * branches only on this value.
     */
    public final int mode;
    public final OkHttpClient downloader;
    public final InstallEntity installEntity;
    /**
     * Target directory; each file is named after the last path segment of its URL.
     */
    public final String saveDir;

    public InstallTask(InstallEntity installEntity, SystemPermissionHelper systemPermissionHelper, String saveDir, OkHttpClient client) {
        this.mode = 0;
        this.installEntity = installEntity;
        this.saveDir = saveDir;
        this.downloader = client;
    }

    public InstallTask(InstallEntity installEntity, String saveDir, OkHttpClient client) {
        this.mode = 1;
        this.installEntity = installEntity;
        this.saveDir = saveDir;
        this.downloader = client;
    }

    /**
     * OkHttp's execute() blocks until the response arrives, so run() belongs on a worker thread,
     * not the main thread.
     */
    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            String dir = this.saveDir;
            OkHttpClient client = this.downloader;
            InstallEntity installEntity = this.installEntity;
            List<ApkUrlEntity> apkArray = installEntity.getApkArray();
            if (apkArray != null) {
                for (ApkUrlEntity apkUrlEntity : apkArray) {
                    Object result;
                    try {
                        String apkPath = dir + File.separator + new File(apkUrlEntity.getUrl()).getName();
                        Request.Builder builder = new Request.Builder();
                        builder.url(apkUrlEntity.getUrl());
                        Response executed = client.newCall(builder.build()).execute();
                        boolean successful = executed.isSuccessful();
                        result = kotlin.Unit.INSTANCE;
                        // The response is closed in the finally block even when writing the file
                        // throws, so the connection is released on both paths.
                        if (successful) {
                            ResponseBody responseBody = executed.body();
                            try {
                                // A missing body is passed on as a null stream rather than
                                // skipping the write.
                                AppUtils.writeResult(responseBody != null ? responseBody.byteStream() : null, apkPath);
                            } finally {
                                executed.close();
                            }
                            // Operate "1" wraps the reporter (flag 0) in a PackageLaunchListener
                            // together with an InstallPolicyManager. Any other value gives the
                            // bare reporter (flag 1) to the installer.
                            if (TextUtils.equals("1", installEntity.getOperate())) {
                                InstallPolicyManager policyManager = new InstallPolicyManager(5);
                                InstallResultReporter reporter = new InstallResultReporter(installEntity, 0);
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apkPath, "apkPath");
                                InstallParams params = new InstallParams().setApkPath(apkPath);
                                PackageLaunchListener packageLaunchListener = new PackageLaunchListener(reporter, null, policyManager);
                                // Below SDK 28 the install.ApkInstaller class is used; from 28
                                // onward the app.installer one is used.
                                if (Build.VERSION.SDK_INT < 28) {
                                    new install.ApkInstaller().install(params, packageLaunchListener);
                                } else {
                                    new ApkInstaller().install(params, packageLaunchListener);
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                                InstallResultReporter reporter = new InstallResultReporter(installEntity, 1);
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apkPath, "pathToApk");
                                InstallParams params = new InstallParams().setApkPath(apkPath);
                                if (Build.VERSION.SDK_INT < 28) {
                                    new install.ApkInstaller().install(params, reporter);
                                } else {
                                    new ApkInstaller().install(params, reporter);
                                }
                                result = Boolean.TRUE;
                            }
                        } else {
                            // A non-success HTTP status closes the response and launches a failure
                            // task with flag 0. Because result stays Unit here, the check below
                            // does not report it a second time.
                            executed.close();
                            TaskLauncher.launchTask(new DownloadFailedCoroutine(apkUrlEntity, installEntity, null, 0), new ActionHandler(8), new MineResultHandler(14));
                        }
                    } catch (Throwable e) {
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    // Only a caught Throwable reaches this branch, which launches the failure task
                    // with flag 1 instead of 0.
                    if ((result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null) != null) {
                        TaskLauncher.launchTask(new DownloadFailedCoroutine(apkUrlEntity, installEntity, null, 1), new ActionHandler(8), new MineResultHandler(11));
                    }
                }
            }
            // The reboot runs after the loop whatever each entry's outcome, and also when apkArray
            // is null.
            if (TextUtils.equals("2", installEntity.getOperate())) {
                MdmManager.getInstance().rebootDevice();
            }
            return;
        } else {
            // Mode 1 returns no per-file result; success and failure are visible only through
            // MdmManager's own handling.
            String dir = this.saveDir;
            OkHttpClient client = this.downloader;
            InstallEntity installEntity = this.installEntity;
            List<String> urlArray = installEntity.getUrlArray();
            if (urlArray != null) {
                for (String url : urlArray) {
                    String apkPath = dir + File.separator + new File(url).getName();
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request request = builder.build();
                    Response executed;
                    try {
                        // The wrapped exception leaves run() entirely, so later URLs and the
                        // reboot below are skipped after one network failure.
                        executed = client.newCall(request).execute();
                    } catch (java.io.IOException e) {
                        // Run cannot declare it, so a failed download leaves as an unchecked error.
                        throw new java.io.UncheckedIOException(e);
                    }
                    if (executed.isSuccessful()) {
                        ResponseBody body = executed.body();
                        try {
                            AppUtils.writeResult(body != null ? body.byteStream() : null, apkPath);
                        } finally {
                            executed.close();
                        }
                        // Operate "1" installs the package and starts it; any other value only
                        // installs it.
                        if (TextUtils.equals("1", installEntity.getOperate())) {
                            MdmManager.getInstance().installPackageAndStart(apkPath, null);
                        } else {
                            MdmManager.getInstance().installPackage(apkPath);
                        }
                    } else {
                        // A non-success status is closed and skipped with no report.
                        executed.close();
                    }
                }
            }
            if (TextUtils.equals("2", installEntity.getOperate())) {
                MdmManager.getInstance().rebootDevice();
            }
            return;
        }
    }
}
