package com.selrador.mdm.core.config

import android.content.Intent
import android.os.SystemProperties
import androidx.annotation.Keep
import app.config2.RequestBuilder
import app.coroutine.Collection2
import app.crashlog.CrashLogUploadStarter
import app.crashlog.UploadLogTask
import app.device4.SystemInfo
import app.log.MdmDataUtils
import app.logging.BaseScreen
import app.net.AppUtils as NetAppUtils
import app.storage.LogTempPaths
import app.storage.StoragePaths
import app.storage2.MdmUtils
import app.context.AppContext
import com.google.gson.reflect.TypeToken
import com.selrador.mdm.R
import com.selrador.mdm.core.background.receiver.TimeChangeWorker
import com.selrador.mdm.core.background.service.CallListenService
import com.selrador.mdm.core.background.service.CollectLogService
import com.selrador.mdm.core.background.service.FenceService
import com.selrador.mdm.core.background.service.GpsService
import com.selrador.mdm.core.background.service.PowerService
import com.selrador.mdm.core.background.service.UploadApkFileService
import com.selrador.mdm.core.background.service.UploadAppService
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity
import com.selrador.mdm.core.entity.CloneEntity
import com.selrador.mdm.core.entity.LogEntity
import com.selrador.mdm.core.entity.MdmInfo
import com.selrador.mdm.core.entity.MdmRefreshObserverInfo
import com.selrador.mdm.core.entity.UploadEnableTimeEntity
import com.selrador.mdm.core.entity.UuidHintEntity
import com.selrador.mdm.core.exception.MdmException
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import com.selrador.mdm.core.service.MdmMainService
import json.JsonUtils
import androidx.work.WorkManager as WorkQueue
import toast.ToastUtil
import util.AppUtils
import com.blankj.utilcode.util.LogUtils
import util.MainHandler
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Duration
import java.util.Date
import com.google.gson.Gson
import launcher.CoroutineLauncher
import refresh.MdmRefreshController
import task.IoDispatchers
import androidx.work.impl.model.WorkSpec as WorkerSpec
import androidx.work.OneTimeWorkRequest.Builder as WorkerRequestBuilder

@Keep
object MdmConfigFunction {

    private const val TIME_CHANGE_TAG = "timeChangeTag"

    fun deleteAutoRecordObsoleteFiles() {
        MainHandler.instance.execute { deleteObsoleteRecordFiles() }
    }

    private fun handleMdmInfo(mdmInfo: MdmInfo) {
        mdmInfo.secretCode?.let {
            MdmManager.getInstance().setSecretCode(it)
        }
        MdmRefreshController.instance.refreshInfo.postValue(
            MdmRefreshObserverInfo(mdmInfo.companyName, mdmInfo.customModel)
        )
        // A null uuid leaves both the stored preference and the system property unchanged.
        mdmInfo.uuid?.let {
            MdmUtils.putPreference("mdmUuid", it)
            SystemProperties.set("persist.sys.mdmUuid", it)
        }
        // The main service is started whether or not secretCode or uuid were present, and only
        // after both have been stored.
        AppUtils.startService(MdmMainService::class.java)
    }

    // UUID related errors open the illegal device screen, any other error refreshes the observers
    private fun handleMdmException(exception: MdmException) {
        // Codes listed in StoragePaths.DEFAULT_SIZES count as UUID errors; find returns null when
        // the code is not among them.
        val isUuidException = StoragePaths.DEFAULT_SIZES.find { it == exception.errorCode }
        if (isUuidException != null) {
            val context = AppContext.instance.context
            Intent(context, IllegalDeviceActivity::class.java).apply {
                // Error code 3 picks the verification-failed icon; every other UUID code shows the
                // lost-UUID icon.
                val resId = if (exception.errorCode == 3) R.drawable.icon_verity_uuid_failed else R.drawable.icon_loss_uuid
                val entity = UuidHintEntity(exception.errorMessage, resId, true)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("UUID_HINT", entity)
            }.also {
                AppContext.instance.context.startActivity(it)
            }
        } else {
            MdmRefreshController.instance.refreshInfo.postValue(
                MdmRefreshObserverInfo(
                    ToastUtil.getErrorMessage(exception.errorCode),
                    SystemInfo.getDeveloperName()
                )
            )
        }
    }

    // Deletes call recordings older than the configured number of days
    private fun deleteObsoleteRecordFiles() {
        val file = File("/sdcard/PhoneRecord/")
        // A value of 0 (also used when the property is unset) deletes every file modified before
        // now; a negative value turns cleanup off.
        val dataTime = SystemProperties.getInt("persist.sys.autoRecordSaveTime", 0)
        if (dataTime < 0) {
            return
        }

        // listFiles returns null when the directory is missing or unreadable, so nothing happens
        // then.
        file.listFiles()?.let {
            val list = ArrayList<File>()
            for (item in it) {
                val time = System.currentTimeMillis()
                val lastTime = item.lastModified()
                // 24L keeps the math in Long, because for 30 days 86,400,000 * 30 = 2,592,000,000
                // would overflow Int. For 7 days the limit is 604,800,000 ms.
                if (time - lastTime > (24L * 60 * 60 * 1000 * dataTime)) {
                    list.add(item)
                }
            }
            // Files are gathered first and deleted afterwards, so the directory listing is not
            // changed while it is being walked.
            list.forEach { it.delete() }
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun deviceUpload() {
        val application = AppContext.instance.context
        val workManager: WorkQueue = WorkQueue.getInstance(application)
        val periodicBuilder = WorkerRequestBuilder(TimeChangeWorker::class.java)
        // The one-minute delay is 60,000 ms.
        val delay = Duration.ofMinutes(1)
        (periodicBuilder.workSpec as WorkerSpec).initialDelay = delay.toMillis()
        // Throws if currentTimeMillis plus the delay would go past Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (periodicBuilder.workSpec as WorkerSpec).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        workManager.enqueueUniqueWork(TIME_CHANGE_TAG, androidx.work.ExistingWorkPolicy.REPLACE, periodicBuilder.build())
    }

    fun listenPhone() {
        AppUtils.startService(CallListenService::class.java)
    }

    fun mdmCollectLog(enable: Boolean) {
        MdmDataUtils.logInfo("mdmCollectLog :$enable")
        MdmUtils.putPreference("mdmCollectLogs", enable)
        // The preference is written first because setCollectLogEnable reads it back to decide
        // whether to start or stop the service. The other toggles work the same way.
        setCollectLogEnable()
    }

    fun mdmConfig(data: String) {
        val entity: CloneEntity? = if (!CloneEntity::class.java.isArray) {
            val type = object : TypeToken<CloneEntity>() {}.type
            if ((type as? ParameterizedType)?.rawType == List::class.java) {
                JsonUtils.parseList(data, type)
            } else {
                JsonUtils.parseObject(CloneEntity::class.java, data)
            }
        } else {
            val type = object : TypeToken<CloneEntity>() {}.type
            Gson().fromJson(data, type)
        }
        // A payload that parses to null launches no request.
        if (entity != null) {
            CoroutineLauncher.launch(NetAppUtils.applicationScope(), null, null, RequestBuilder(entity, null, null), 3)
        }
    }

    fun mdmGeographicalFence(enable: Boolean) {
        MdmDataUtils.logInfo("mdmGeographicalFence :$enable")
        MdmUtils.putPreference("mdmConfigListenFence", enable)
        setListenFenceEnable()
    }

    fun mdmLocation(enable: Boolean) {
        MdmDataUtils.logInfo("mdmLocation :$enable")
        MdmUtils.putPreference("mdmConfigLocation", enable)
        setGpsServiceEnable()
    }

    fun mdmUploadAppInfo(enable: Boolean) {
        MdmDataUtils.logInfo("mdmUploadAppInfo :$enable")
        // This key must match the one read in setUpdateAppServiceEnable.
        MdmUtils.putPreference("mdmConfigUploadAooInfo", enable)
        setUpdateAppServiceEnable()
    }

    fun mdmUploadAppTraffic(data: String) {
        val entity: UploadEnableTimeEntity = if (UploadEnableTimeEntity::class.java.isArray) {
            val type: Type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            Gson().fromJson(data, type)
        } else {
            val type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            if ((type as? ParameterizedType)?.rawType == List::class.java) {
                JsonUtils.parseList(data, type)
            } else {
                JsonUtils.parseObject(UploadEnableTimeEntity::class.java, data)
            }
        }
        // The enable flag and the hour/minute time are stored separately, under the base key and
        // the key with a Time suffix.
        MdmUtils.putPreference(
            "mdmUploadAppTraffic",
            entity.enable
        )
        MdmUtils.putPreference(
            "mdmUploadAppTrafficTime",
            MdmUtils.formatTime(entity.hour, entity.minute)
        )
    }

    fun mdmUploadConsumePower(data: String) {
        val entity: UploadEnableTimeEntity = if (UploadEnableTimeEntity::class.java.isArray) {
            val type: Type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            Gson().fromJson(data, type)
        } else {
            val type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            if ((type as? ParameterizedType)?.rawType == List::class.java) {
                JsonUtils.parseList(data, type)
            } else {
                JsonUtils.parseObject(UploadEnableTimeEntity::class.java, data)
            }
        }
        MdmUtils.putPreference(
            "mdmUploadConsumePower",
            entity.enable
        )
        MdmUtils.putPreference(
            "mdmUploadConsumePowerTime",
            MdmUtils.formatTime(
                entity.hour, entity.minute
            )
        )
    }

    fun mdmUploadDeviceInfo(enable: Boolean) {
        MdmDataUtils.logInfo("mdmUploadDeviceInfo :$enable")
        MdmUtils.putPreference("mdmConfigUploadDeviceInfo", enable)
        // Uploads run only when enabled; disabling just stores the flag and stops nothing.
        if (enable) {
            IoDispatchers.startUpload()
            IoDispatchers.finishUpload()
        }
    }

    fun mdmUploadPowerInfo(enable: Boolean) {
        MdmDataUtils.logInfo("mdmUploadPowerInfo :$enable")
        MdmUtils.putPreference("mdmConfigUploadPowerInfo", enable)
        setPowerServiceEnable()
    }

    fun mdmUploadUsageTime(data: String) {
        val entity: UploadEnableTimeEntity = if (UploadEnableTimeEntity::class.java.isArray) {
            val type: Type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            Gson().fromJson(data, type)
        } else {
            val type = object : TypeToken<UploadEnableTimeEntity>() {}.type
            if ((type as? ParameterizedType)?.rawType == List::class.java) {
                JsonUtils.parseList(data, type)
            } else {
                JsonUtils.parseObject(UploadEnableTimeEntity::class.java, data)
            }
        }
        MdmUtils.putPreference(
            "mdmUploadUsageTime",
            entity.enable
        )
        MdmUtils.putPreference(
            "mdmUploadUsageTimeTime",
            MdmUtils.formatTime(
                entity.hour, entity.minute
            )
        )
    }

    fun sendLog(entity: LogEntity) {
        // The log directory name comes from today's date.
        val directory = LogUtils.getCurrentLogFilePath()
        val file = File(directory)
        val anrFilePath = BaseScreen.getAnrTracePath()
        val anrFile = File(anrFilePath)
        val sysLogPath = LogTempPaths.SYS_LOG_PATH
        val syLogFile = File(sysLogPath)
        val appLogTempPath = LogTempPaths.APP_LOG_TEMP_PATH
        val appLogTempFile = File(appLogTempPath)
        val anrTempPath = LogTempPaths.ANR_TEMP_PATH
        val anrTempFile = File(anrTempPath)
        val sysLogTempPath = LogTempPaths.SYS_LOG_TEMP_PATH
        val sysLogTempFile = File(sysLogTempPath)
        // Each source is passed next to its temp file: system log, app log directory and ANR
        // trace.
        CoroutineLauncher.launch(
            NetAppUtils.applicationScope(),
            null,
            null,
            UploadLogTask(
                entity,
                syLogFile,
                sysLogTempFile,
                file,
                appLogTempFile,
                anrFile,
                anrTempFile,
                null
            ),
            3
        )
    }

    fun setCollectLogEnable() {
        val enable =
            MdmUtils.getPreference("mdmCollectLogs", false)
        // The cast fails if the key holds a non-Boolean value.
        if (enable as Boolean) {
            AppUtils.startService(CollectLogService::class.java)
        } else {
            AppUtils.stopService(CollectLogService::class.java)
        }
    }

    fun setGpsServiceEnable() {
        val enable = MdmUtils.getPreference("mdmConfigLocation", false)
        if (enable as Boolean) {
            // Unlike the other toggles, enabling stops GPS before starting it, so an enable always
            // goes through a stop first.
            AppUtils.stopService(GpsService::class.java)
            AppUtils.startService(GpsService::class.java)
        } else {
            AppUtils.stopService(GpsService::class.java)
        }
    }

    fun setListenFenceEnable() {
        val enable = MdmUtils.getPreference("mdmConfigListenFence", false)
        if (enable as Boolean) {
            AppUtils.startService(FenceService::class.java)
        } else {
            AppUtils.stopService(FenceService::class.java)
        }
    }

    fun setMdmServiceDisable() {
        AppUtils.stopService(MdmMainService::class.java)
    }

    fun setMdmServiceEnable() {
        // A successful result goes to handleMdmInfo and an MdmException goes to
        // handleMdmException.
        NetAppUtils.launchTask(Collection2(1, null, 4), { it: MdmInfo -> handleMdmInfo(it) }, { handleMdmException(it) })
    }

    fun setPowerServiceEnable() {
        val enable = MdmUtils.getPreference("mdmConfigUploadPowerInfo", false)
        if (enable as Boolean) {
            AppUtils.startService(PowerService::class.java)
        } else {
            AppUtils.stopService(PowerService::class.java)
        }
    }

    fun setUpdateAppServiceEnable() {
        val enable = MdmUtils.getPreference("mdmConfigUploadAooInfo", false)
        if (enable as Boolean) {
            AppUtils.startService(UploadAppService::class.java)
            // Both upload services follow the same flag and are started or stopped together.
            AppUtils.startService(UploadApkFileService::class.java)
        } else {
            AppUtils.stopService(UploadAppService::class.java)
            AppUtils.stopService(UploadApkFileService::class.java)
        }
    }

    fun uploadCrashInfo(entity: LogEntity) {
        CoroutineLauncher.launch(NetAppUtils.applicationScope(), null, null, CrashLogUploadStarter(entity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
    }
}
