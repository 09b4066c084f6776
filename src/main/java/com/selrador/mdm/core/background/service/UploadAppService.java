package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.lifecycle.TaskRunnable;

import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.UploadAppSoftwareEntity;

import app.gpio.ActionHandler;
import app.tallerel.RequestDispatchLambda;
import scope.ScopeUtils;
import app.receiver.DispatchReceiver;
import app.log.MdmDataUtils;

import util.MainHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p> Description : 用于维护应用上传
 *
 */

public final class UploadAppService extends Service {
    public static final int defaultFlag = 0;
    // Read by the upload callbacks (ActionHandler kinds 21, 22); the value itself is unused.
    public static final int initTrigger = 0;


    //服务启动
    @Override
    public final void onCreate() {
        super.onCreate();
        MainHandler.getExecutor().execute(new TaskRunnable(6, this));
        //应用安装广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        // Must stay balanced with unregisterReceiver in onDestroy; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(packageReceiver, filter);
    }

    //广播监听
    public final DispatchReceiver packageReceiver = new DispatchReceiver(1, this);

    //服务结束
    @Override
    public final void onDestroy() {
        //取消注册广播
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }


    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    /**
     * Wraps the entity in a request, logs it and sends it asynchronously; returns before the
     * request completes.
     */
    public static void uploadAppInfo(UploadAppSoftwareEntity uploadAppSoftwareEntity) {
        BaseRequestEntity requestEntity = new BaseRequestEntity(uploadAppSoftwareEntity);
        MdmDataUtils.logDebug("应用信息 :::" + requestEntity);
        /**上传服务器*/
        ScopeUtils.launchTask(
                new RequestDispatchLambda(requestEntity, null, 1),
                new ActionHandler(21),new ActionHandler(22));
    }
}
