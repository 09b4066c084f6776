package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.u78f_2
import androidx.recyclerview.widget.u78d
import app.battery.BatteryUsageProvider
import app.binder2.MtService
import util.AppUtils
import util.MainHandler
import app.common.WifiHelper
import androidx.work.Logger
import json.JsonUtils
import app.device4.DeviceInfoHelper
import app.engine.AppEventHost
import app.engine.AppFlags
import app.identifier.DeviceIdentifierCache
import app.identifier.Log2
import app.identifier.WifiScanHolder
import app.identifier.WifiScanner
import app.installer.ApkInstaller
import app.log.MdmDataUtils as LogUtils
import manager.AppInstallManager
import app.call.PermissionSyncTask
import app.permission2.DangerousPermissionLister
import app.policy2.KeyReportController
import app.policy2.SystemPermissionHelper
import app.power.BatteryEventHandler
import app.power.BatteryLevelTags
import app.power.PowerTags
import app.power.StorageTags
import app.remote.StateCallbackProxy
import app.context.AppContext
import com.google.android.gms.internal.measurement.u140_2
import com.selrador.mdm.core.background.service.GpsService
import com.selrador.mdm.core.background.service.UploadAppService
import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.AppPermissionEntity
import com.selrador.mdm.core.entity.DeviceAppEntity
import com.selrador.mdm.core.entity.UploadAppSoftwareEntity
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import com.selrador.mdm.sdk.impl.AppPermissionListType
import com.selrador.mdm.sdk.impl.AppPermissionType
import dispatch.DispatchTask
import install.LegacyApkInstaller
import java.lang.reflect.ParameterizedType
import com.google.gson.Gson

class DispatchReceiver(val branch: Int, val target: Any) : BroadcastReceiver() {

    constructor(host: AppEventHost) : this(6, host)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (branch) {
            0 -> {
                val service = target as GpsService
                var isLocation: Boolean = TextUtils.equals(Intent.ACTION_SCREEN_ON, intent!!.action)
                if (isLocation) {
                    if (TextUtils.equals(Build.MODEL, "UDT50")) {
                        val flag = GpsService.defaultFlag
                        service.startLocating()
                    }
                } else {
                    isLocation = TextUtils.equals(Intent.ACTION_SCREEN_OFF, intent.action)
                    if (isLocation) {
                        if (TextUtils.equals(Build.MODEL, "UDT50")) {
                            val flag2 = GpsService.defaultFlag
                            val locationClient = service.locationClient
                            locationClient?.stopLocation()
                            val locationClient1 = service.locationClient
                            locationClient1?.onDestroy()
                            service.locationClient = null
                        }
                    }
                }
            }

            1 -> {
                val service = target as UploadAppService
                val action = intent!!.action
                val packageName = intent.dataString?.replace("package:", "")
                if (Intent.ACTION_PACKAGE_ADDED == action) {
                    LogUtils.logDebug("安装了  $packageName")
                    if (packageName != null) {
                        val sendChkEnd = UploadAppService.defaultFlag
                        val appList = DeviceInfoHelper.getAppEntities(service).filter { app ->
                            TextUtils.equals(app.packageName, packageName)
                        }
                        UploadAppService.uploadAppInfo(UploadAppSoftwareEntity(appList = appList))
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED == action) {
                    LogUtils.logDebug("卸载了  $packageName")
                    if (packageName != null) {
                        val sendChkEnd2 = UploadAppService.defaultFlag
                        UploadAppService.uploadAppInfo(
                            UploadAppSoftwareEntity(
                                "2",
                                mutableListOf(
                                    DeviceAppEntity(
                                        imei = MdmManager.getInstance().getMdmId(),
                                        packageName = packageName
                                    )
                                )
                            )
                        )
                    }
                }
            }

            2 -> {
                var packageName = ""
                try {
                    packageName = intent!!.dataString!!.replace("package:", "")
                } catch (e: Exception) {

                }
                if (!TextUtils.isEmpty(packageName)) {
                    val actionObjectEntity = ActionObjectEntity("PackageChanged", packageName)
                    (target as AppInstallManager).notifyAction(actionObjectEntity)
                }
                if (TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, intent!!.action)) {
                    val permissionManager = if (Build.VERSION.SDK_INT <= 27) {
                        DangerousPermissionLister(5)
                    } else {
                        if (Build.VERSION.SDK_INT <= 30) {
                            BatteryUsageProvider(5)
                        } else {
                            SystemPermissionHelper(5)
                        }
                    }
                    val permissionManager2 = if (Build.VERSION.SDK_INT <= 27) {
                        DangerousPermissionLister(5)
                    } else {
                        if (Build.VERSION.SDK_INT <= 30) {
                            BatteryUsageProvider(5)
                        } else {
                            SystemPermissionHelper(5)
                        }
                    }
                    val policy = LogUtils.getPolicyByName("policyAppPermissions")
                    val policyList: List<AppPermissionEntity> = if (policy == null) {
                        emptyList()
                    } else {
                        val content = policy.content
                        if (List::class.java.isArray) {
                            Gson().fromJson<Any>(
                                content,
                                AppPermissionListType().type
                            ) as MutableList<AppPermissionEntity>
                        } else {
                            val permissionType = AppPermissionType().type
                            val type = (permissionType as? ParameterizedType)?.rawType

                            if (type == MutableList::class.java) {
                                JsonUtils.fromJson<Any>(
                                    content,
                                    permissionType
                                ) as MutableList<AppPermissionEntity>
                            } else {
                                JsonUtils.fromJsonByClass(
                                    List::class.java,
                                    content
                                ) as List<AppPermissionEntity>
                            }

                        }
                    }


                    val result = policyList.filter { app ->
                        TextUtils.equals(app.packageName, packageName)
                    }
                    val appContext = if (Build.VERSION.SDK_INT <= 27) {
                        AppContext.getInstance().context
                    } else {
                        if (Build.VERSION.SDK_INT <= 30) {
                            AppContext.getInstance().context
                        } else {
                            AppContext.getInstance().context
                        }
                    }

                    MainHandler.getExecutor().execute(PermissionSyncTask(2, result))
                }

            }

            3 -> {
                when (intent!!.action) {
                    Intent.ACTION_BATTERY_CHANGED -> {
                        val service = target as MtService
                        val batteryPercent = MdmManager.getInstance().getBatteryPercent()
                        if (service.stateValue != batteryPercent) {
                            service.stateValue = batteryPercent
                            val mCallbacks = service.stateCallbacks
                            val iterator = mCallbacks.iterator()
                            while (iterator.hasNext()) {
                                (iterator.next() as StateCallbackProxy).runCatching { setState(
                                    batteryPercent
                                ) }
                            }
                        }
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        val service = target as MtService
                        val mCallbacks = service.stateCallbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as StateCallbackProxy).runCatching { setPaused(true) }
                        }
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        val service = target as MtService
                        val mCallbacks = service.stateCallbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as StateCallbackProxy).runCatching { setPaused(false) }
                        }
                    }
                    Intent.ACTION_BOOT_COMPLETED -> {
                        val service = target as MtService
                        val mCallbacks = service.callbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as StateCallbackProxy).runCatching { setDelay(System.currentTimeMillis()) }
                        }
                    }
                    Intent.ACTION_SHUTDOWN -> {
                        val service = target as MtService
                        val mCallbacks = service.callbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            val callback = iterator.next() as StateCallbackProxy
                            // 通过 Binder 调用远程回调的 4 号事务
                            val data = Parcel.obtain()
                            val reply = Parcel.obtain()
                            try {
                                data.writeInterfaceToken("com.selrador.nre.mt.IMtStateCallback")
                                callback.remote.transact(4, data, reply, 0)
                                reply.readException()
                            } catch (e: Exception) {
                            } finally {
                                reply.recycle()
                                data.recycle()
                            }
                        }
                    }
                    "android.intent.action.SIM_STATE_CHANGED" -> {
                        val service = target as MtService
                        if (TextUtils.equals(intent.getStringExtra("ss"), "ABSENT")) {
                            val lastLevel = WifiHelper.lastLevel
                            var result = false
                            try {
                                result = AppUtils.getTelephonyManager().isDataEnabled
                            } catch (e: Exception) {
                            }

                            val mCallbacks = service.stateCallbacks
                            for (callback in mCallbacks) {
                                (callback as StateCallbackProxy).runCatching { setEnabled(
                                    result
                                ) }
                            }
                        }
                    }
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        val service = target as MtService
                        val lastLevel = WifiHelper.lastLevel
                        val result = AppUtils.getWifiManager().isWifiEnabled()
                        val mCallbacks = service.stateCallbacks
                        for (callback in mCallbacks) {
                            (callback as StateCallbackProxy).runCatching { setVisible(
                                result
                            ) }
                        }
                    }
                    "com.selrador.scan.action.ACTION_SCAN_OPEN" -> {
                        val service = target as MtService
                        val mCallbacks = service.stateCallbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as StateCallbackProxy).runCatching { setMuted(true) }
                        }
                    }
                    "com.selrador.scan.action.ACTION_SCAN_CLOSE" -> {
                        val service = target as MtService
                        val mCallbacks = service.stateCallbacks
                        val iterator = mCallbacks.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as StateCallbackProxy).runCatching { setMuted(false) }
                        }
                    }
                    "android.intent.action.SILENTINSTALL" -> {
                        MainHandler.getExecutor().execute(
                            DispatchTask(
                                intent,
                                11,
                                target as MtService
                            )
                        )
                    }
                    "android.intent.action.SILENTUNINSTALL" -> {

                        val packageName = intent.getStringExtra("packageName")
                        if (Build.VERSION.SDK_INT < 28) {
                            LegacyApkInstaller().uninstall(packageName)
                        } else {
                            ApkInstaller().uninstall(packageName)
                        }
                    }
                }
            }

            4 -> {
                (target as u78d).ށ()
            }

            5 -> {
                if (context == null) {
                    return
                }
                if (intent == null) {
                    return
                }
                try {
                    val action = intent.action
                    if (action.isNullOrEmpty()) {
                        return
                    }
                    when (action) {
                        "android.net.wifi.WIFI_STATE_CHANGED" -> {

                            (target as WifiScanHolder).scanner?.let {
                                if (it.client != null) {
                                    it.stateChanged = true
                                }
                            }
                            return
                        }
                        "android.net.wifi.STATE_CHANGE" -> {
                            (target as WifiScanHolder).scanner?.let {
                                it.connectionInfo = null
                            }
                            return
                        }
                        "android.net.wifi.SCAN_RESULTS" -> {

                            (target as WifiScanHolder).scanner?.let {
                                if (it.client != null) {
                                    if (android.os.SystemClock.elapsedRealtime() - WifiScanner.lastScanTime > 4900) {
                                        WifiScanner.lastScanTime = android.os.SystemClock.elapsedRealtime()
                                    }
                                }
                            }
                        }
                        else -> {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    Log2.error("Aps", "onReceive", e)
                    return
                }

                try {
                    // 检查是否有新的扫描结果
                    if (intent.getExtras()?.getBoolean("resultsUpdated", true) == true) {
                        (target as WifiScanHolder).scanner?.let {

                            val currentTime = System.currentTimeMillis()


                            WifiScanner.lastUpdateTime = currentTime
                            // 通知扫描状态更新
                            it.updater?.let { ud ->
                                try {
                                    val handler = ud.handler
                                    handler?.post(u78f_2(5, ud))
                                } catch (e: Throwable) {
                                    Log2.error(
                                        "cl",
                                        "upw",
                                        e
                                    )
                                }
                            }

                        }
                    }
                } catch (e: Throwable) {
                }
            }

            6 -> {
                val instance = (target as AppEventHost)

                if (intent == null) {
                    val errLog = instance.logger
                    AppEventHost.requireInitialized(errLog)
                    errLog.errorLog.log("App receiver called with null intent")
                    return
                }

                val action = intent.action
                if (action == null) {
                    val log = instance.logger
                    AppEventHost.requireInitialized(log)
                    log.errorLog.log("App receiver called with null action")
                    return
                }

                when (action) {
                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        if (!instance.config.isEnabled(null, AppFlags.FLAG_BATCHES)) {
                            return
                        }

                        val logger = instance.logger
                        AppEventHost.requireInitialized(logger)
                        logger.debugLog.log("[sgtm] App Receiver notified batches are available")

                        val dispatcher = instance.dispatcher
                        AppEventHost.requireInitialized(dispatcher)
                        val event = u78f_2(17)
                        event.ކ = this
                        dispatcher.dispatch(event)
                    }

                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        u140_2.Ϳ()

                        if (!instance.config.isEnabled(null, AppFlags.FLAG_TRIGGERS)) {
                            return
                        }

                        val logger = instance.logger
                        AppEventHost.requireInitialized(logger)
                        logger.debugLog.log("App receiver notified triggers are available")

                        val dispatcher = instance.dispatcher
                        AppEventHost.requireInitialized(dispatcher)
                        val event = u78f_2(16)
                        event.ކ = instance
                        dispatcher.dispatch(event)
                    }

                    else -> {
                        val logger = instance.logger
                        AppEventHost.requireInitialized(logger)
                        logger.errorLog.log("App receiver called with unknown action")
                    }
                }
            }

            7 -> {
                when ((target as BatteryEventHandler).kind) {
                    0 -> {
                        if (intent!!.action != null) {
                            val powerLogger = Logger.get()
                            powerLogger.debug(PowerTags.TAG, "Received ${intent.action}")

                            when (intent.action) {
                                Intent.ACTION_POWER_CONNECTED -> (target as BatteryEventHandler).onPowerChanged(
                                    true
                                )
                                Intent.ACTION_POWER_DISCONNECTED -> (target as BatteryEventHandler).onPowerChanged(
                                    false
                                )
                                BatteryManager.ACTION_CHARGING -> (target as BatteryEventHandler).onPowerChanged(
                                    true
                                )
                                BatteryManager.ACTION_DISCHARGING -> (target as BatteryEventHandler).onPowerChanged(
                                    false
                                )
                            }
                        }
                    }
                    1 -> {
                        if (intent!!.action != null) {
                            val batteryLogger = Logger.get()
                            batteryLogger.debug(BatteryLevelTags.TAG, "Received ${intent.action}")

                            when (intent.action) {
                                Intent.ACTION_BATTERY_OKAY -> (target as BatteryEventHandler).onPowerChanged(
                                    true
                                )
                                Intent.ACTION_BATTERY_LOW -> (target as BatteryEventHandler).onPowerChanged(
                                    false
                                )
                            }
                        }
                    }
                    else -> {
                        if (intent!!.action != null) {
                            val storageLogger = Logger.get()
                            storageLogger.debug(StorageTags.TAG, "Received ${intent.action}")

                            when (intent.action) {
                                Intent.ACTION_DEVICE_STORAGE_OK -> (target as BatteryEventHandler).onPowerChanged(
                                    true
                                )
                                Intent.ACTION_DEVICE_STORAGE_LOW -> (target as BatteryEventHandler).onPowerChanged(
                                    false
                                )
                            }
                        }
                    }
                }
            }

            8 -> {
                DeviceIdentifierCache.flush(target as DeviceIdentifierCache)
            }

            else -> {
                if (TextUtils.equals("com.se4500.onDecodeComplete", intent!!.action)) {
                    val sterOne = intent.getStringExtra("se4500")
                    val byteArr = intent.getByteArrayExtra("se4500_byte")
                    val sterTwo = intent.getStringExtra("se4500_aimid")
                    (target as KeyReportController).keyListener?.let {
                        it.onBarcodeScanned(sterOne, sterTwo, byteArr)
                    }
                }
            }
        }
    }


}
