package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import manager.AppInstallManager;

import app.gpio.ActionHandler;

import kotlin.collections.CollectionsKt;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.DeviceAppEntity;
import com.selrador.mdm.core.entity.UploadApkPackageEntity;
import com.selrador.mdm.module.config.view.ViewUpdater;

import app.device4.DeviceInfoHelper;

import java.util.ArrayList;
import java.util.Iterator;

import listener.EventRefreshListener;

import kotlin.jvm.internal.Intrinsics;

import scope.ScopeUtils;

import upload.Collection2;

/**
 * Stays registered with BaseScreen while alive and re-uploads the app list on each package change
 * event.
 */
public final class UploadApkFileService extends Service implements EventRefreshListener {
    // Read by the upload callbacks (ViewUpdater cases 12, 13, ActionHandler kinds 19, 20); the values
    // themselves are unused.
    public static final int defaultFlag = 0;
    public static final int initTrigger = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered in onCreate and removed in onDestroy, so events stop reaching the service
        // once it is destroyed.
        AppInstallManager.getInstance().addListener(this);
        uploadNewApps();
    }

    @Override
    public final void onDestroy() {
        AppInstallManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * 应用列表的变化会利用此监听器
     *
     * @param actionObjectEntity
     */
    @Override
    public final void onEventRefresh(ActionObjectEntity actionObjectEntity) {
        // Events with any other action are ignored.
        if (!TextUtils.equals("PackageChanged", actionObjectEntity.getAction())) {
            return;
        }
        uploadNewApps();
    }

    /**
     * 上传非系统应用
     */
    public final void uploadNewApps() {
        ArrayList appEntities = DeviceInfoHelper.getAppEntities(this);

        ArrayList appEntityList = new ArrayList<>();
        for (Object element : appEntities) {
            DeviceAppEntity it = (DeviceAppEntity) element;
            boolean notSystem = !it.getSystem();
            // Keeps only non-system apps and excludes this app itself.
            if (!TextUtils.equals(it.getPackageName(), getPackageName()) & notSystem) {
                appEntityList.add(element);
            }
        }

        // Presized from the filtered list; each entry carries only the package name and version
        // code.
        ArrayList<UploadApkPackageEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appEntityList, 10));
        Iterator<DeviceAppEntity> iterator = appEntityList.iterator();
        while (iterator.hasNext()){
            DeviceAppEntity entity = iterator.next();
            arrayList.add(new UploadApkPackageEntity(entity.getPackageName(),entity.getVersionCode()));
        }
        // Launched even when the list is empty, for example when no third-party apps are
        // installed.
        ScopeUtils.launchTask(new Collection2(arrayList,null,2),new ViewUpdater(12,this),new ActionHandler(19));
    }
}
