/*
 * Packs many small, unrelated jobs into one Runnable: the integer kind picks a branch of run(),
 * and payload is cast to whatever object that branch needs. Many branches pass the payload on to a
 * single call, such as clearing a log directory, restarting a lock screen or completing a
 * callback. The larger branches do four things: install an APK, signing it first when needed;
 * build the list of removable launcher apps for a LiveData; reset a timed serial test's UI; and,
 * for every unmatched kind, walk a sorted request list and hand eligible downloads to a bounded
 * queue with backoff.
 */
package task

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.RecoverySystem
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.storage2.MdmUtils
import app.log.MdmDataUtils
import app.context.AppContext
import uninstaller.UninstallViewModel
import callback.CompletionCallback
import com.selrador.mdm.AppMdm
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.AppInfo
import com.selrador.mdm.core.impl.install.InstallParams
import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity
import com.selrador.mdm.module.config.annotation.action.A1
import com.selrador.mdm.module.config.view.ConfigAdapter
import com.selrador.mdm.module.serial.SerialPortActivity
import util.AppUtils
import util.FileUtils
import config.ConfigHolder
import app.policy2.DeviceControl
import dispatch.Dispatcher
import app.download2.DownloadQueueDispatcher
import app.base.BaseToolbarActivity
import app.serial.history.SerialSaveThread
import app.installer.ApkInstaller
import install.ApkInstaller as LegacyApkInstaller
import app.ota.OtaUpdateManager
import app.storage.PlatformDir
import app.policy.BackoffPolicy
import poll.PollListener
import device.power.PowerListener
import app.priority.PriorityIterator
import u7de.u785_2
import request.ApkRequest
import request.ApkRequestSource
import app.serialtest.SerialLogThread
import app.serialtest.SerialTestViewModel
import app.serialtest.TimedSendThread
import signature.ApkSignatureCheck
import app.policy.AppInitializer
import text.StringUtils
import app.tls.cert.BaseFragment
import app.tls.cert.ViewFinder
import toast.ToastUtil
import app.update.UpdateHintDialog
import ue23.u52e_2
import app.worker.BackgroundTask
import androidx.fragment.app.Fragment as AppFragment
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * The caller must pair kind with a payload of the type that branch casts to. A mismatch throws
 * ClassCastException from run(). A null payload only passes for the branches that use a nullable
 * cast (kinds 2 and 5).
 */
class MdmTask(@JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

    // Kind 0 is the Fragment view-state restore that R8 merged in; it reads AndroidX package members.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        when (kind) {
            // Restores the view lifecycle owner from the saved registry state first, and only then
            // clears that state in also, so the restore still sees the bundle.
            0 -> (payload as AppFragment).mViewLifecycleOwner.performRestore((payload.mSavedViewRegistryState))
                .also { (payload as AppFragment).mSavedViewRegistryState = null }
            1 -> {
                val iterator = (payload as ItemHolder).items.iterator()
                if (iterator.hasNext()) {
                    throw StringUtils.unexpectedElement(iterator)
                }
            }
            // The safe call makes a null callback a no-op. Otherwise the callback completes with a
            // null result.
            2 -> (payload as CompletionCallback?)?.onComplete(null)
            3 -> OtaUpdateManager.installUpdate(payload as OtaUpdateManager)
            4 -> {
                val update = payload as UpdateHintDialog
                // A signed APK is installed as is. An unsigned one is signed into signPath first,
                // using the platform directory.
                if (ApkSignatureCheck.isSigned(update.apkPath)) {
                    val installParams = InstallParams().setApkPath(
                        update.apkPath
                    )
                    // Devices below Android 9 (API 28) use the legacy installer, and newer ones
                    // use ApkInstaller. The same split is repeated in the unsigned path.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        LegacyApkInstaller().install(installParams, null)
                    } else {
                        ApkInstaller().install(installParams, null)
                    }
                } else {
                    // signApk reports success as a Boolean. When it fails, the unsigned apkPath is
                    // installed anyway instead of signPath.
                    val signedApk = MdmUtils.signApk(
                        File(update.apkPath),
                        File(update.signPath),
                        File(PlatformDir.PLATFORM_DIR)
                    )
                    val installParams = InstallParams().setApkPath(
                        if (signedApk) {
                            update.signPath
                        } else {
                            update.apkPath
                        }
                    )
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        LegacyApkInstaller().install(installParams, null)
                    } else {
                        ApkInstaller().install(installParams, null)
                    }
                }
            }

            // The safe call skips a null listener. The error code is passed through unchanged.
            5 -> (payload as PowerListener?)?.onError(23)
            6 -> LockDeviceActivity.relaunchIfLocked(payload as LockDeviceActivity)
            7 -> AppInitializer.init(payload as AppMdm)
            8 -> {
                val serialTestViewModel = payload as SerialTestViewModel
                // Sleeps on whatever thread runs this task, for interval milliseconds, before
                // sending. A zero interval sends at once.
                SystemClock.sleep(serialTestViewModel.interval.toLong())
                // Nothing is sent when serialManager is null. Otherwise a packet of packetLength
                // bytes, built by the view model's state, is written.
                serialTestViewModel.serialManager?.sendBytes(
                    serialTestViewModel.state.createPayload(serialTestViewModel.packetLength)
                )
            }

            9 -> FileUtils.clear((payload as SerialLogThread).logDir)
            10 -> {
                val thread = payload as TimedSendThread
                val fragment = thread.fragment
                // Setting the bar to 100 is wrapped in runCatching, so a failure there does not
                // stop finishTest or the reset of the controls below.
                runCatching { fragment.binding18.testProgress.setProgress(100) }
                thread.fragment.finishTest()
                val testRatesAndTimeBinding = thread.fragment.binding18
                // Puts the toggle button back to its start label and re-enables all five inputs,
                // so a new test can be configured.
                testRatesAndTimeBinding.startOrStop.setText(R.string.start)
                testRatesAndTimeBinding.inputHeader.setEnabled(true)
                testRatesAndTimeBinding.inputFooter.setEnabled(true)
                testRatesAndTimeBinding.inputInterval.setEnabled(true)
                testRatesAndTimeBinding.inputLength.setEnabled(true)
                testRatesAndTimeBinding.inputTime.setEnabled(true)
            }

            11 -> {
                val dispatcher = payload as DownloadQueueDispatcher
                synchronized(dispatcher.listeners) {
                    val iterator = dispatcher.listeners.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
            12 -> {
                val liveData = (payload as UninstallViewModel).liveData
                val packageManager: PackageManager = AppContext.get().context.packageManager
                val resolveInfo: MutableList<ResolveInfo>
                val appInfos: MutableList<AppInfo> = ArrayList<AppInfo>()
                // Looks up activities that handle ACTION_MAIN with CATEGORY_LAUNCHER. Each match
                // yields one entry, so a package with several launcher activities is listed
                // several times.
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                resolveInfo = BaseFragment.queryLaunchers(packageManager, intent)
                for (resolveInfo1 in resolveInfo) {
                    val packageName = resolveInfo1.activityInfo.packageName
                    val appInfo = AppInfo().apply {
                        this.packageName = packageName
                        this.versionName = AppUtils.getVersionName(packageName)
                        this.appName = resolveInfo1.loadLabel(packageManager).toString()
                        this.icon = resolveInfo1.loadIcon(packageManager)
                    }
                    // Size of the installed APK, 0 when it cannot be resolved
                    val size: Long = try {
                        var apkPath = ""
                        if (!TextUtils.isEmpty(packageName)) {
                            try {
                                val packageInfo: PackageInfo? =
                                    AppUtils.getApp().packageManager.getPackageInfo(packageName, 0)
                                val applicationInfo: ApplicationInfo? = packageInfo?.applicationInfo
                                if (applicationInfo != null) {
                                    apkPath = applicationInfo.sourceDir
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                        File(apkPath).length()
                    } catch (ignore: Exception) {
                        0L
                    }
                    appInfo.size = AppUtils.formatSize(size)
                    appInfo.operation =
                        AppContext.get().context.getString(R.string.uninstall)
                    val systemApp: Boolean = ToastUtil.isSystemApp(
                        AppContext.get().context,
                        packageName
                    )
                    // Only packages that are neither system apps nor this app itself are offered
                    // for uninstalling.
                    val isSelf = packageName == AppContext.get().context.packageName
                    if (!systemApp && !isSelf) {
                        appInfos.add(appInfo)
                    }
                }
                // postValue lets this list be published from a background thread. When no launcher
                // app qualifies, an empty list is posted.
                liveData.postValue(appInfos)
            }

            // Increments the send counter and shows the new count in the send-count view.
            13 -> (payload as SerialPortActivity).let { activity ->
                activity.counter++
                activity.binding.tvSendCount.text = activity.counter.toString()
            }

            14 -> FileUtils.clear((payload as SerialSaveThread).logDir)
            15 -> A1.showExportResultOnUi((payload as ConfigAdapter).host as BaseToolbarActivity?)
            16 -> {
                val deviceControl = payload as DeviceControl
                runCatching {
                    // Asks the recovery system to erase user data and reboot. Any throwable is
                    // caught and its stack trace written to the error log instead of escaping
                    // run().
                    RecoverySystem.rebootWipeUserData(deviceControl.context as Context)
                }.onFailure { MdmDataUtils.logError(Log.getStackTraceString(it)) }
            }

            17 -> {
                val holder = payload as ConfigHolder
                // Builds a config adapter around the holder and registers it with the holder's
                // dispatcher.
                val adapter = ConfigAdapter(27, holder)
                (holder.dispatcher as Dispatcher).register(adapter)
            }

            else -> {
                // Every kind not matched above, including negative values and values above 17,
                // lands here and must carry a PriorityIterator.
                val priorityIterator = payload as PriorityIterator
                if (priorityIterator.isActive()) {
                    // isActive is checked again together with queue readiness, so a stop between
                    // the two checks skips the whole pass.
                    if (priorityIterator.queue.isReady() && priorityIterator.isActive()) {
                        // Pending requests in priority order, empty when they cannot be read
                        val currentQueue: List<*> = synchronized(priorityIterator.lock) {
                            // Sorting happens under the iterator's lock. Any exception yields the
                            // empty list, which skips the loop and leads straight to the backoff
                            // step.
                            try {
                                (priorityIterator.backoffPolicy.value as ApkRequestSource)
                                    .sortRequests(priorityIterator.prioritySort)
                            } catch (e: Exception) {
                                FileUtils.EMPTY_LIST
                            }
                        }
                        var retry = true
                        // The walk only starts when there is at least one request and the device
                        // reports being online.
                        if (currentQueue.isNotEmpty() &&
                            ViewFinder.isOnline(priorityIterator.networkNotifier.context)
                        ) {
                            val lastIndex = currentQueue.size - 1
                            var i = 0
                            // Visits requests from index 0 up to lastIndex. It stops early when
                            // the queue is no longer ready or the iterator becomes inactive.
                            while (priorityIterator.queue.isReady() && priorityIterator.isActive()) {
                                val download = currentQueue[i] as ApkRequest
                                val downloadInstalled =
                                    BaseFragment.isPackageInstalled(download.packageName)
                                // && binds tighter than ||, so this breaks when the request is not
                                // installed and the device is offline, or when the iterator is
                                // inactive. Installed packages keep going while offline.
                                if (!downloadInstalled &&
                                    !ViewFinder.isOnline(priorityIterator.networkNotifier.context) ||
                                    !priorityIterator.isActive()
                                ) {
                                    break
                                }
                                // The global setting overrides the one of the download
                                val networkType = if (priorityIterator.logLevel != BackoffPolicy.GLOBAL_OFF) {
                                    priorityIterator.logLevel
                                } else if (download.disabled == BackoffPolicy.GLOBAL_OFF) {
                                    BackoffPolicy.ALL
                                } else {
                                    download.disabled
                                }
                                val context = priorityIterator.networkNotifier.context
                                // WIFI_ONLY needs an active network with Wi-Fi transport.
                                // UNMETERED needs an active network that is not metered. ALL only
                                // needs isOnline. Any other value never allows the network. For
                                // example, WIFI_ONLY on mobile data fails its branch, fails the
                                // UNMETERED test and ends in else as false.
                                val networkAllowed = when {
                                    networkType == BackoffPolicy.WIFI_ONLY && run {
                                        val manager = context.getSystemService(
                                            Context.CONNECTIVITY_SERVICE
                                        ) as ConnectivityManager
                                        val activeNetwork: Network? = manager.activeNetwork
                                        activeNetwork != null &&
                                                manager.getNetworkCapabilities(activeNetwork)
                                                    ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                                    } -> true

                                    networkType == BackoffPolicy.UNMETERED &&
                                            !(context.getSystemService(
                                                Context.CONNECTIVITY_SERVICE
                                            ) as ConnectivityManager).isActiveNetworkMetered -> true

                                    else -> networkType == BackoffPolicy.ALL && ViewFinder.isOnline(context)
                                }
                                // The skip is reported even for an installed package, which is
                                // still processed in the block below.
                                if (!networkAllowed) {
                                    (priorityIterator.pollListener.pollListener as PollListener).onSkipped(download)
                                }
                                // Clearing retry only depends on this check. A request that the
                                // manager then declines, because it is already running or the
                                // queue is full, still prevents the backoff.
                                if (downloadInstalled || networkAllowed) {
                                    // Do not start a download that is already queued
                                    if (!priorityIterator.queue.isQueued(download.id) &&
                                        priorityIterator.isActive()
                                    ) {
                                        val manager = priorityIterator.queue
                                        // Under the manager lock, refresh runs first so that
                                        // runningDownloads and runningCount are current before the
                                        // duplicate and capacity checks.
                                        synchronized(manager.lock) {
                                            manager.refresh()
                                            if (manager.runningDownloads.containsKey(download.id)) {
                                                manager.logger.log("DownloadManager already running download $download")
                                            } else if (manager.runningCount >= manager.maxConcurrent) {
                                                manager.logger.log(
                                                    "DownloadManager cannot init download $download" +
                                                            " because the download queue is full"
                                                )
                                            } else {
                                                // The count and the running map are updated before
                                                // the job is submitted. This lets the next request
                                                // in the same pass see the slot as taken.
                                                manager.runningCount++
                                                manager.runningDownloads.put(download.id, null)
                                                val pendingIds = manager.pendingIds
                                                val id = download.id
                                                // pendingIds has its own lock, and the LinkedHashMap
                                                // keeps ids in insertion order.
                                                synchronized(pendingIds.lock) {
                                                    (pendingIds.map as LinkedHashMap<Int, Any?>).put(id, null)
                                                }
                                                val service: ExecutorService? = manager.executor
                                                // The background job is only submitted when an
                                                // executor exists and accepts work.
                                                if (service != null && !service.isShutdown) {
                                                    service.execute(BackgroundTask(download, 14, manager))
                                                }
                                            }
                                        }
                                    }
                                    retry = false
                                }
                                // The index stops at the last element, so the list is never read
                                // past its end.
                                if (i == lastIndex) break
                                ++i
                            }
                        }
                        // Nothing could be started: back off before the next poll
                        if (retry) priorityIterator.backoffTime = (
                                if (priorityIterator.backoffTime == 500L) {
                                    60000L
                                } else priorityIterator.backoffTime * 2
                                ).also {
                                priorityIterator.logger.log(
                                    "PriorityIterator backoffTime increased to ${TimeUnit.MILLISECONDS.toMinutes(
                                        it
                                    )} minute(s)"
                                )
                            }
                    }
                    // A new pass is scheduled whenever the iterator is still active, whether the
                    // queue was ready or not.
                    if (priorityIterator.isActive()) priorityIterator.scheduleRetry()
                }
            }
        }
    }

    /**
     * Builds a kind 11 task whose payload is the given dispatcher.
     */
    constructor(
        dispatcher: DownloadQueueDispatcher,
        list: List<*>,
        receiver: u785_2,
        request: u52e_2
    ) : this(
        11,
        dispatcher
    )


}
