package com.selrador.mdm.core.background.operation;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.selrador.mdm.R;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.DeviceEntity;
import com.selrador.mdm.core.entity.MdmInfo;
import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.entity.UploadEnableTimeEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.GpsEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;

import java.util.Collections;

import actions.ActionHolder;
import app.context.AppContext;
import app.logging.BaseScreen;
import app.config2.RequestBuilder;
import coroutine.CoroutineTask;
import app.network.ActivityListener;
import app.network.EntityInsertAdapter;
import app.network.GpsEntityDaoHolder;
import app.device4.DeviceInfoHelper;
import app.device4.LocationOptions;
import app.device4.SystemInfo;
import app.gpio.ActionHandler;
import kotlin.Unit;
import launcher.RequestLauncher;
import app.log.MdmDataUtils;
import app.device3.DeviceModelManager;
import refresh.MdmRefreshController;
import app.tallerel.DeviceParamsLambda;
import app.tallerel.LocationCallbackAdapter;
import app.tallerel.RequestDispatchLambda;
import app.storage2.MdmUtils;
import tasks.IoDispatchers;
import launcher.CoroutineLauncher;
import util.AppUtils;
import util.FileUtils;
/**
 * Stateless singleton. In every public command method the id argument is only logged and never
 * reaches the work itself.
 */
@Keep
public final class MdmAppFunction {
    public static final MdmAppFunction INSTANCE = new MdmAppFunction();

    private MdmAppFunction() {
    }

    /**
     * Starts the clone request for planId through RequestLauncher. The outcome is handled by
     * onCloneSuccess or onCloneError.
     */
    public final void clone(String planId) {
        RequestLauncher.launchTask(new DeviceParamsLambda(planId, null, 0), new ActionHandler(15), new ActionHandler(16));
    }

    /**
     * The request body comes from the current device state, not from id. It is logged before the
     * task is launched.
     */
    public final void push(String id) {
        MdmDataUtils.logDebug("nothing id is ".concat(id));
        Object[] objArr = new Object[1];
        Context context = AppContext.getInstance().context;
        DeviceEntity deviceEntity = DeviceInfoHelper.getDeviceEntity(context);
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity(deviceEntity);
        objArr[0] = "基本信息:" + baseRequestEntity;
        MdmDataUtils.logInfo(objArr);
        RequestLauncher.launchTask(new RequestDispatchLambda(baseRequestEntity, null, 4), new ActionHolder(13), new ActionHolder(14));
    }

    /**
     * Unenrolls the device. It disables the service, clears the uuid, resets the secret code,
     * relaxes device policies, wipes stored rows and Wi-Fi list folders, and turns every reporting
     * feature off.
     */
    public final void logoff(String id) {
        MdmDataUtils.logDebug("nothing id is ".concat(id));
        MdmConfigFunction mdmConfigFunction = MdmConfigFunction.INSTANCE;
        mdmConfigFunction.setMdmServiceDisable();
        // The uuid is cleared in both the preferences and the persisted system property, so no
        // copy of it survives.
        MdmUtils.putPreference("mdmUuid", "");
        SystemProperties.set("persist.sys.mdmUuid", "");
        // This is the same code SecretCodeReceiver treats as the default. Restoring it lets that
        // broadcast open the config screen again.
        MdmManager.getInstance().setSecretCode("6368378");
        MdmRefreshController mdmRefreshController = MdmRefreshController.getInstance();
        String string = AppContext.getInstance().context.getString(R.string.device_logoff);
        mdmRefreshController.refreshData.post(new MdmRefreshObserverInfo(string, SystemInfo.getDeveloperName()));
        MdmManager.getInstance().setUsbDataPolicies(1);
        MdmManager.getInstance().setFlashPolicies(1);
        MdmManager.getInstance().setVoicePolicies(1);
        MdmManager.getInstance().setUserApnMgrPolicies(2);
        MdmManager.getInstance().setUserPasswordPolicies(3);
        MdmManager.getInstance().setSystemUpdatePolicies(1);
        MdmManager.getInstance().setAppUninstallationPolicies(1, null);
        MdmManager.getInstance().setUsbDataPolicies(1);
        MdmManager.getInstance().setExternalStoragePolicies(2);
        MdmManager.getInstance().setAlwaysRunApps(Collections.EMPTY_LIST);
        MdmManager.getInstance().setBackEnable(true);
        MdmManager.getInstance().setHomeEnable(true);
        MdmManager.getInstance().setRecentEnable(true);
        MdmManager.getInstance().setNavigationBarEnable(true);
        MdmManager.getInstance().setSmsPolicies(2, null);
        MdmManager.getInstance().setSafeModeEnable(true);
        // Run the DAO's shared delete statement inside a transaction
        ActivityListener deleteDaoHolder = BaseScreen.database.getActivityListener();
        RoomDatabase roomDatabase = (MdmDatabase_Impl) deleteDaoHolder.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = deleteDaoHolder.updateAdapter;
        // The statement is acquired before the transaction begins and released in the outer
        // finally. This returns the shared statement even if the delete or the transaction throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                // If setTransactionSuccessful was not reached, ending the transaction rolls the
                // delete back.
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        FileUtils.deleteDirectory(AppUtils.devicePath("/data/user/WifiWhitelist"));
        FileUtils.deleteDirectory(AppUtils.devicePath("/data/user/WifiBlacklist"));
        mdmConfigFunction.mdmGeographicalFence(false);
        mdmConfigFunction.mdmLocation(false);
        mdmConfigFunction.mdmUploadDeviceInfo(false);
        mdmConfigFunction.mdmUploadPowerInfo(false);
        mdmConfigFunction.mdmUploadAppInfo(false);
        mdmConfigFunction.mdmCollectLog(false);
        MdmUtils.putPreference("mdmConfigAddWork", Boolean.FALSE);
        // One disabled schedule, serialized with toString, is passed to all three timed-upload
        // settings.
        UploadEnableTimeEntity uploadEnableTimeEntity = new UploadEnableTimeEntity(false, 0, 0);
        mdmConfigFunction.mdmUploadAppTraffic(uploadEnableTimeEntity.toString());
        mdmConfigFunction.mdmUploadConsumePower(uploadEnableTimeEntity.toString());
        mdmConfigFunction.mdmUploadUsageTime(uploadEnableTimeEntity.toString());
    }

    /**
     * The id is only logged. The clone sync itself is handed to IoDispatchers.
     */
    public final void pushClone(String id) {
        MdmDataUtils.logDebug("nothing id is ".concat(id));
        IoDispatchers.syncClone();
    }

    /**
     * Each call builds its own client. The location callback stops and destroys that client, so no
     * client is reused between requests.
     */
    public final void requestLocation(String id) {
        MdmDataUtils.logDebug("nothing requestLocation id is ".concat(id));
        AMapLocationClient aMapLocationClient = new AMapLocationClient(AppContext.getInstance().context);
        aMapLocationClient.setLocationOption(LocationOptions.createLocationOptions());
        aMapLocationClient.setLocationListener(new LocationCallbackAdapter(0, aMapLocationClient));
        aMapLocationClient.startLocation();
    }

    public final void setCustomModel(String id) {
        MdmDataUtils.logDebug("nothing id is ".concat(id));
        RequestLauncher.launchTask(new CoroutineTask(1, null, 2), new ActionHandler(11), new ActionHandler(12));
    }

    public final void uploadAppPermissions(String id) {
        MdmDataUtils.logDebug("nothing id is ".concat(id));
        Object[] objArr = new Object[1];
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity(MdmManager.getInstance().getRuntimePermissions());
        objArr[0] = baseRequestEntity.toString();
        MdmDataUtils.logDebug(objArr);
        RequestLauncher.launchTask(new RequestDispatchLambda(baseRequestEntity, null, 0), new ActionHandler(13), new ActionHandler(14));
    }

    /**
     * Posts the company name and model to the refresh observer. The device model is updated only
     * when a non-null custom model came back.
     */
    private static final Unit setCustomModel$lambda$3(MdmInfo mdmInfo) {
        MdmRefreshController mdmRefreshController = MdmRefreshController.getInstance();
        mdmRefreshController.refreshData.post(new MdmRefreshObserverInfo(mdmInfo.getCompanyName(), mdmInfo.getCustomModel()));
        String customModel = mdmInfo.getCustomModel();
        if (customModel != null) {
            DeviceModelManager.getInstance().updateCustomModel(customModel);
        }
        return Unit.INSTANCE;
    }

    /**
     * Failure is swallowed with no log and no retry.
     */
    private static final Unit setCustomModel$lambda$4(MdmException mdmException) {
        return Unit.INSTANCE;
    }

    /**
     * Success is only logged. The response content is not inspected.
     */
    private static final Unit uploadAppPermissions$lambda$5(ResponseEntity responseEntity) {
        MdmDataUtils.logDebug("上传应用权限信息完成");
        return Unit.INSTANCE;
    }

    private static final Unit uploadAppPermissions$lambda$6(MdmException mdmException) {
        MdmDataUtils.logError(Log.getStackTraceString(mdmException));
        return Unit.INSTANCE;
    }

    /**
     * Passes the clone entity to CloneLambda on RequestLauncher's scope rather than applying it
     * inside the callback.
     */
    private static final Unit clone$lambda$0(CloneEntity cloneEntity) {
        CoroutineLauncher.launch(RequestLauncher.getScope(), null, null, new RequestBuilder(cloneEntity, null, null), 3);
        return Unit.INSTANCE;
    }

    private static final Unit clone$lambda$1(MdmException mdmException) {
        MdmDataUtils.logDebug("获取克隆配置失败 " + mdmException);
        return Unit.INSTANCE;
    }

    /**
     * Only errorCode 0 counts as a fix. It is stored in a transaction as a GpsEntity (id 0L,
     * longitude before latitude) and then uploaded. The client is stopped and destroyed whether or
     * not the fix succeeded, so each client serves exactly one callback.
     */
    private static final void requestLocation$lambda$7(AMapLocationClient aMapLocationClient, AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            GpsEntity gpsEntity = new GpsEntity(0L, aMapLocation.getLongitude(), aMapLocation.getLatitude());
            GpsEntityDaoHolder gpsEntityDaoHolder = BaseScreen.database.getGpsEntityDaoHolder();
            RoomDatabase roomDatabase = (MdmDatabase_Impl) gpsEntityDaoHolder.database;
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                ((EntityInsertAdapter) gpsEntityDaoHolder.insertAdapter).insert(gpsEntity);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
            IoDispatchers.uploadLocation();
        }
        aMapLocationClient.stopLocation();
        aMapLocationClient.onDestroy();
    }

    /**
     * Public entry points that delegate to the private callback bodies above.
     */
    public static void handleLocation(AMapLocationClient aMapLocationClient, AMapLocation aMapLocation) {
        requestLocation$lambda$7(aMapLocationClient, aMapLocation);
    }

    public static Unit onUploadAppPermissionsError(MdmException mdmException) {
        return uploadAppPermissions$lambda$6(mdmException);
    }

    public static Unit onCloneError(MdmException mdmException) {
        return clone$lambda$1(mdmException);
    }

    public static Unit onSetCustomModelError(MdmException mdmException) {
        return setCustomModel$lambda$4(mdmException);
    }

    public static Unit onUploadAppPermissionsSuccess(ResponseEntity responseEntity) {
        return uploadAppPermissions$lambda$5(responseEntity);
    }

    public static Unit onCloneSuccess(CloneEntity cloneEntity) {
        return clone$lambda$0(cloneEntity);
    }

    public static Unit onSetCustomModelSuccess(MdmInfo mdmInfo) {
        return setCustomModel$lambda$3(mdmInfo);
    }
}
