package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.Collection;
import java.util.List;

import launcher.CoroutineLauncher;

import app.receiver.LaunchAppsCoroutine;

import kotlin.jvm.internal.Intrinsics;

import scope.ScopeUtils;

import util.AppUtils;

/**
 * <p> Description : 启动自启动应用
 */

public final class StartAppService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    //启动应用
    @Override
    public final void onCreate() {
        super.onCreate();
        // A null or empty auto-start list falls back to the kiosk app, and the service stops
        // itself at once. Otherwise the list is launched in a coroutine and stopSelf is not called
        // here.
        List<String> foregroundAutoStartApp = MdmManager.getInstance().getForegroundAutoStartApp();
        Collection collection = foregroundAutoStartApp;
        if (collection == null || collection.isEmpty()) {
            String str = MdmManager.getInstance().getKioskApp();
            // A null or empty kiosk package name launches nothing.
            if (!TextUtils.isEmpty(str)) {
                AppUtils.launchApp(str);
            }
            stopSelf();
            return;
        }
        CoroutineLauncher.launch(ScopeUtils.getScope(), null, null, new LaunchAppsCoroutine(foregroundAutoStartApp, this, null), 3);
    }

}
