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
import common.AppUtils;
import installer.ApkInstaller;
import legacyinstall.LegacyApkInstaller;
import app.update.MineResultHandler;
import tasks.TaskLauncher;

import u100e.u78b_2;
import u100e.u78d;
import u100e.u791_2;
import u100e.u793_2;

public final class InstallTask implements Runnable {
    public final int mode;
    public final u78b_2 downloader;
    public final InstallEntity installEntity;
    public final String saveDir;

    public InstallTask(InstallEntity installEntity, SystemPermissionHelper systemPermissionHelper, String saveDir, u78b_2 client) {
        this.mode = 0;
        this.installEntity = installEntity;
        this.saveDir = saveDir;
        this.downloader = client;
    }

    public InstallTask(InstallEntity installEntity, String saveDir, u78b_2 client) {
        this.mode = 1;
        this.installEntity = installEntity;
        this.saveDir = saveDir;
        this.downloader = client;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            String dir = this.saveDir;
            u78b_2 client = this.downloader;
            InstallEntity installEntity = this.installEntity;
            List<ApkUrlEntity> apkArray = installEntity.getApkArray();
            if (apkArray != null) {
                for (ApkUrlEntity apkUrlEntity : apkArray) {
                    Object result;
                    try {
                        String apkPath = dir + File.separator + new File(apkUrlEntity.getUrl()).getName();
                        ue23.u52a_2 builder = new ue23.u52a_2();
                        builder.֏(apkUrlEntity.getUrl());
                        u791_2 executed = client.Ϳ(builder.ԩ()).Ԭ();
                        boolean successful = executed.Ԩ();
                        result = u1bd.u781_2.Ϳ;
                        if (successful) {
                            u793_2 responseBody = executed.ދ;
                            AppUtils.writeResult(responseBody != null ? responseBody.Ϳ() : null, apkPath);
                            if (TextUtils.equals("1", installEntity.getOperate())) {
                                InstallPolicyManager policyManager = new InstallPolicyManager(5);
                                InstallResultReporter reporter = new InstallResultReporter(installEntity, 0);
                                ueb0.u5ef_2.ԫ("apkPath", apkPath);
                                InstallParams params = new InstallParams().setApkPath(apkPath);
                                PackageLaunchListener packageLaunchListener = new PackageLaunchListener(reporter, null, policyManager);
                                if (Build.VERSION.SDK_INT < 28) {
                                    new LegacyApkInstaller().install(params, packageLaunchListener);
                                } else {
                                    new ApkInstaller().install(params, packageLaunchListener);
                                }
                            } else {
                                ueb0.u5ef_2.Ԫ("getContext(...)", AppContext.getInstance().context);
                                InstallResultReporter reporter = new InstallResultReporter(installEntity, 1);
                                ueb0.u5ef_2.ԫ("pathToApk", apkPath);
                                InstallParams params = new InstallParams().setApkPath(apkPath);
                                if (Build.VERSION.SDK_INT < 28) {
                                    new LegacyApkInstaller().install(params, reporter);
                                } else {
                                    new ApkInstaller().install(params, reporter);
                                }
                                result = Boolean.TRUE;
                            }
                        } else {
                            TaskLauncher.launchTask(new DownloadFailedCoroutine(apkUrlEntity, installEntity, null, 0), new ActionHandler(8), new MineResultHandler(14));
                        }
                    } catch (Throwable e) {
                        result = u674.u52c_2.ԯ(e);
                    }
                    if (u1bd.u58f_2.Ϳ(result) != null) {
                        TaskLauncher.launchTask(new DownloadFailedCoroutine(apkUrlEntity, installEntity, null, 1), new ActionHandler(8), new MineResultHandler(11));
                    }
                }
            }
            if (TextUtils.equals("2", installEntity.getOperate())) {
                MdmManager.getInstance().rebootDevice();
            }
            return;
        } else {
            String dir = this.saveDir;
            u78b_2 client = this.downloader;
            InstallEntity installEntity = this.installEntity;
            List<String> urlArray = installEntity.getUrlArray();
            if (urlArray != null) {
                for (String url : urlArray) {
                    String apkPath = dir + File.separator + new File(url).getName();
                    ue23.u52a_2 builder = new ue23.u52a_2();
                    builder.֏(url);
                    u78d request = builder.ԩ();
                    u791_2 executed = client.Ϳ(request).Ԭ();
                    if (executed.Ԩ()) {
                        u793_2 body = executed.ދ;
                        AppUtils.writeResult(body != null ? body.Ϳ() : null, apkPath);
                        if (TextUtils.equals("1", installEntity.getOperate())) {
                            MdmManager.getInstance().installPackageAndStart(apkPath, null);
                        } else {
                            MdmManager.getInstance().installPackage(apkPath);
                        }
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
