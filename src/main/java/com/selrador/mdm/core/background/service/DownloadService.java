package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.ota.view.OtaInstallHintView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import app.dispatch.DispatchTask;

import text.StringUtils;
import app.download.DownloadManager;
import app.download.DownloadCallback;
import app.download.DownloadListener;

import manager.AppInstallManager;

import util.BackgroundExecutor;

import db.DbUtil;

import app.net.AppUtils;

import holder.FloatHolder;

import app.context.AppContext;

import fetch.BackoffPolicy;
import fetch.WorkSpecBuilder;
import status.DownloadStatus;
import fetch.FetchConfig;
import fetch.FetchProvider;
import fetch.ServerSetting;
import fetch.StorageSetting;

import defaults.FetchDefaults;

import logging.FetchLogger;

import http.HttpDownloader;

import request.ApkRequest;

import app.receiver.ApkInstallTask;

import task.CoroutineTask;

import app.gpio.ActionHandler;

import app.storage2.MdmUtils;

import app.log.MdmDataUtils;

import app.storage.OtaPaths;

import app.kiosk.KioskAppManager;

import app.image.ImageLoader;

import app.identifier.FloatWindowHelper;

import app.layout.ToolbarPosition;

/**
 * Downloads the OTA package named in the start intent. When it completes, the package is installed
 * at once or a hint window is shown, depending on hour and battery.
 */
public final class DownloadService extends Service implements DownloadCallback {
    public static final int requestCode = 0;
    // Read by the OTA answer callbacks (ActionHandler kinds 17, 18); the value itself is unused.
    public static final int initTrigger = 0;
    public OtaUpdateEntity updateEntity;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Added at most once and removed in onDestroy.
        ArrayList listenerList = AppInstallManager.getInstance().listenerList;
        if (!listenerList.contains(this)) {
            listenerList.add(this);
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        AppInstallManager.getInstance().listenerList.remove(this);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        OtaUpdateEntity otaUpdateEntity;
        // Nothing is downloaded when the intent is null, the entity is missing, or its URL is null
        // or empty.
        if (intent != null) {
            this.updateEntity = (OtaUpdateEntity) AppUtils.getParcelableExtraCompat(intent, "mdm/pdaVersion/", OtaUpdateEntity.class);
            String url = null;
            OtaUpdateEntity otaUpdateEntity2 = this.updateEntity;
            if (otaUpdateEntity2 != null) {
                url = otaUpdateEntity2.getUrl();
            }
            if (url != null && url.length() != 0 && (otaUpdateEntity = this.updateEntity) != null) {
                String url2 = otaUpdateEntity.getUrl();
                if (url2 != null) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    DbUtil fetch = downloadManager.fetch;
                    // The fetch instance is built once and kept on the DownloadManager singleton,
                    // so later starts reuse it.
                    if (fetch != null) {
                        // synchronizes with pending operations on the existing instance
                        synchronized (fetch.lock) {
                        }
                    } else {
                        Context context = AppContext.getInstance().context;
                        Context applicationContext = context.getApplicationContext();
                        BackoffPolicy backoffPolicy = FetchDefaults.backoffPolicy;
                        FetchLogger logger = FetchDefaults.logger;
                        ServerSetting serverSetting = FetchDefaults.serverSetting;
                        String tempDir = applicationContext.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
                        FloatHolder floatHolder = new FloatHolder(applicationContext, tempDir);
                        StorageSetting storageSetting = FetchDefaults.storageSetting;
                        HttpDownloader httpDownloader = new HttpDownloader(downloadManager.settings);
                        if (logger != null) {
                            // Only the default "fetch2" tag is renamed, so a tag set elsewhere is
                            // kept.
                            if ("fetch2".equals(logger.tag)) {
                                logger.tag = "OTA";
                            }
                        }
                        (downloadManager.fetch = FetchProvider.create(new FetchConfig(applicationContext, "OTA", 1, 1000L, httpDownloader, backoffPolicy,
                                logger, true, true, serverSetting, true, floatHolder, storageSetting, 300000L, true, 3, true)))
                                .addListener(new DownloadListener(1));
                    }
                    MdmDataUtils.logInfo("OTA文件下载路径:::" + OtaPaths.getOtaUpdatePath());
                    String otaPath = OtaPaths.getOtaUpdatePath();
                    // The target is the OTA update path. onDownloadUpdate recognises the finished
                    // download by that file's name.
                    WorkSpecBuilder request = new WorkSpecBuilder(url2, otaPath);
                    downloadManager.fetch.enqueue(request, new DispatchTask(14));
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDownloadUpdate(ApkRequest download) {
        // Only COMPLETED updates are handled. Progress, failures and other states return here.
        if (download.status != DownloadStatus.COMPLETED) {
            return;
        }
        String path = download.path;
        String name = new File(OtaPaths.getOtaUpdatePath()).getName();
        // Completed downloads whose path does not end with the OTA file name are ignored.
        if (StringUtils.endsWith(path, name, false)) {
            BackgroundExecutor.getExecutor().execute(new ApkInstallTask(0, download));
            OtaUpdateEntity otaUpdateEntity = this.updateEntity;
            if (otaUpdateEntity != null) {
                AppUtils.launchTask(new CoroutineTask(otaUpdateEntity, null, 2), new ActionHandler(17), new ActionHandler(18));
            }
            // Set before the install decision, so it is recorded whether installing happens now or
            // later.
            MdmUtils.putPreference("shouldInstallOtaPackage", true);
            // Field 11 is HOUR_OF_DAY. The window 2 <= hour < 5 covers 02:00 to 04:59, and
            // netInstall defaults to true.
            int i = Calendar.getInstance().get(11);
            if (2 <= i && i < 5 && ((Boolean) MdmUtils.getPreference("netInstall", true)).booleanValue()) {
                // The battery must be strictly above 20 percent. At exactly 20 the install is
                // deferred.
                if (MdmManager.getInstance().getBatteryPercent() > 20) {
                    MdmDataUtils.logDebug("下载完成时间在2点到4点之间，直接安装");
                    MdmManager.getInstance().installOtaPackage(download.path);
                    stopSelf();
                    return;
                } else {
                    MdmDataUtils.logDebug("电量不足等下下次重启安装");
                    stopSelf();
                    return;
                }
            }
            // Outside the window the hint is shown only above 20 percent battery. Every completed
            // OTA download ends with stopSelf.
            if (MdmManager.getInstance().getBatteryPercent() > 20) {
                KioskAppManager kioskAppManager = KioskAppManager.getInstance();
                Context context = kioskAppManager.context;
                OtaInstallHintView otaInstallHintView = new OtaInstallHintView(context);
                FloatWindowHelper floatHelperCreate = ImageLoader.createHelper(context);
                floatHelperCreate.setLayoutView(otaInstallHintView);
                FloatConfig floatConfig = (FloatConfig) floatHelperCreate.second;
                floatConfig.setFloatAnimator(null);
                floatConfig.setWidthMatch(true);
                floatConfig.setHeightMatch(false);
                // 80 is Gravity.BOTTOM.
                floatHelperCreate.setGravity(80);
                floatHelperCreate.showAllTime();
                floatConfig.setFloatTag("otaControl");
                floatConfig.setSidePattern(ToolbarPosition.BOTTOM);
                floatHelperCreate.requestPermissionAndShow();
            }
            stopSelf();
        }
    }
}
