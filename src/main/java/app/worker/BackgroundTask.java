/*
 * Runs one of twenty numbered jobs, or a default one, on whatever thread executes it, chosen by
 * the int type code. Each job reads its inputs from the untyped target and extra slots and casts
 * them to the classes its case expects. The jobs include app-list building, lock-guarded command
 * execution, listener fan-out, GPIO queries, whole-APK and ranged-slice downloads, serial port
 * option loading, crash log export and finishing a scheduled job. Results leave through LiveData
 * postValue calls, callbacks, and latch, phaser, semaphore or handler signals rather than a return
 * value. Any Throwable a job raises is rethrown unchanged, including checked ones.
 */
package app.worker;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Binder;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.selrador.hardware.SerialManager;
import com.selrador.hardware.value.BaudRateValue;
import com.selrador.hardware.value.CrcBitValue;
import com.selrador.hardware.value.DataBitValue;
import com.selrador.hardware.value.StopBitValue;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppStoreEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.ServerAppTypeEntity;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.module.serial.SerialPortActivity;
import com.selrador.power.GpioInfo;
import com.tonyodev.fetch2.exception.FetchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Phaser;

import app.context.AppContext;

import app.banner.AppListFragment;
import app.banner.BannerViewModel;

import base.BaseFragment;

import app.call3.CallFragment;

import app.listener.FileCallback;

import change.ChangeEvent;

import collections.ArrayUtils;
import kotlin.collections.CollectionsKt;
import collections.IterableUtils;

import lock.ReleasableLock;

import container.AppContainer;
import container.FloatHolder;

import crash.CrashHandler;

import download.ApkRequest;
import download.Request;

import downloader.Downloader;

import engine.Engine;
import engine.Scheduler;

import event.DispatchListener;
import event.EventDispatcher;
import event.Header;

import app.policy2.SystemPermissionHelper;

import app.gpio2.GpioConnectionPool;

import device.parcel.AppTypeGroup;

import helper.DownloadUtils;

import app.ipc.ExceptionLogger;

import manager.DownloadManager;
import manager.DownloadTask;
import manager.SliceDownload;

import message.DownloadMessage;
import message.Executor;

import observer.Observer;

import plan.PlanTask;

import device.power.PowerListener;

import priority.Priority;

import app.priority.PriorityIterator;
import progress.ProgressListener;

import proxy.LogHolder;
import app.engine.ProxyAdapter;

import report.CrashInfo;

import runner.PlanRunner;

import kotlin.jvm.internal.Intrinsics;

import schedule.DownloadPlan;

import app.serial.history.SerialViewModel;

import slice.ChunkSink;
import slice.Response;
import slice.SliceInfo;
import slice.SliceResult;

import app.storage.StoragePaths;

import task.MdmTask;

import transfer.FileDownloader;
import transfer.LogPart;

import util.DeviceUtils;
import util.MainHandler;

/**
 * Immutable job object: all three fields are final and set once in a constructor, so the same
 * instance can be run more than once with the same inputs.
 */
public final class BackgroundTask  implements Runnable {

    /**
     * Selects the switch branch in run(); 0 to 19 have their own cases and any other value falls
     * into the default job-finishing branch.
     */
    public final int type;
    /**
     * Primary input of the job; its expected class depends on type, and a mismatch fails at the
     * cast with ClassCastException, which run() rethrows.
     */
    public final Object target;
    /**
     * Secondary input whose class is also fixed per type, for example a CountDownLatch for type 7
     * or a Phaser for type 10.
     */
    public final Object extra;

    /**
     * The parameter order is target, type, extra, which differs from the field order, so callers
     * must pass the type code second.
     */
    public BackgroundTask(Object target, int type, Object extra) {
        super();
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Shortcut for type 6: the listener goes into extra and the list into target, matching the
     * casts that case 6 performs.
     */
    public BackgroundTask(PowerListener listener, List list) {
        super();
        this.type = 6;
        this.extra = listener;
        this.target = list;
    }

    @Override
    public final void run() {
        // The whole switch sits in one try so checked exceptions from reflection, file I/O or
        // FetchException can leave run() through sneakyThrow.
        try {
            switch (type) {
                // Keeps only apps that are installed and whose server versionCode is higher than
                // the local one. For example, server 12 against local 10 is kept and labelled,
                // server 10 against local 10 is dropped, and an app that is not installed is
                // dropped whatever its version. A null target still posts an empty list.
                case 0: {
                    ArrayList installedAppList = new ArrayList();
                    List<ServerAppInfo> sdkList = (List<ServerAppInfo>) target;
                    if (sdkList != null) {
                        for (ServerAppInfo app : sdkList) {
                            boolean installed = DeviceUtils.isInstalled(app.getPackageName()); // 判断是否安装
                            boolean update = app.getVersionCode() > DeviceUtils.getInstalledVersionCode(app.getPackageName()); // 是否有更新
                            if (installed && update) {
                                String updateStr = AppContext.getInstance().context.getString(R.string.app_update);
                                Intrinsics.checkNotNullExpressionValue(updateStr, "getString(...)"); // 更新
                                // The app object is mutated in place, so the update label is
                                // visible to every other holder of the same ServerAppInfo.
                                app.setOperation(updateStr);
                                installedAppList.add(app);
                            }
                        }
                    }
                    ((AppUpdateViewModel) extra).updateList.postValue(installedAppList);
                    // postValue is used because this may run off the main thread; LiveData
                    // delivers the list to observers on the main thread.
                    return;
                }
                // Runs the wrapped command while the ReleasableLock is held, and releases it
                // afterwards.
                case 1: {
                    Runnable command = (Runnable) this.target;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    ReleasableLock mThis = (ReleasableLock) this.extra;
                    Intrinsics.checkNotNullParameter(mThis, "this$0");
                    // The finally block releases the lock even when the command throws; the
                    // exception still propagates out of run() afterwards.
                    try {
                        command.run();
                    } finally {
                        mThis.release();
                    }
                    return;
                }
                // Notifies every registered dispatch listener of the request, always passing false
                // as the second argument.
                case 2: {
                    EventDispatcher dispatcher = (EventDispatcher) this.target;
                    AppContainer request = (AppContainer) this.extra;
                    // Holding dispatcher.lock for the whole loop stops code that also locks on it
                    // from changing the listener list mid-iteration; listeners therefore run while
                    // the lock is held.
                    synchronized (dispatcher.lock) {
                        for (DispatchListener listener : (ArrayList<DispatchListener>) dispatcher.listeners) {
                            listener.onNotify(request, false);
                        }
                    }
                    return;
                }
                // Writes the header through the holder's log part with the constant level argument
                // 3.
                case 3: {
                    ((LogPart) ((LogHolder) this.target).logPart).write((Header) this.extra, 3);
                    return;
                }
                // Delivers the same event payload to each observer in list order; an observer that
                // throws stops delivery to the ones after it.
                case 4: {
                    Iterator iterator = ((List) this.target).iterator();
                    while (iterator.hasNext()) {
                        ((Observer) iterator.next()).onChanged(((ChangeEvent) this.extra).payload);
                    }
                    break;
                }
                // Posts GPIO states only when the Binder calling pid equals the pid of the process
                // named after this app's package.
                case 5: {
                    int callingPid = Binder.getCallingPid();
                    String packageName = DeviceUtils.getAppContext().getPackageName();
                    // Stays -1 when the process list is null or empty, when no process name
                    // matches, or when the query throws, so the states are then not posted unless
                    // the calling pid is also -1.
                    int callerPid = -1;
                    try {
                        ActivityManager activityManager = DeviceUtils.getActivityManager();
                        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                        if (processes != null && !processes.isEmpty()) {
                            Iterator<ActivityManager.RunningAppProcessInfo> processIter = processes.iterator();
                            while (processIter.hasNext()) {
                                ActivityManager.RunningAppProcessInfo appProcess = processIter.next();
                                if (TextUtils.equals(appProcess.processName, packageName)) {
                                    callerPid = appProcess.pid;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignore) {}
                    // 只处理来自本应用进程的调用
                    if (callingPid == callerPid) {
                        // One state per GpioInfo, in the same order as the input list, posted
                        // through the pool's name LiveData.
                        ArrayList results = new ArrayList();
                        for (Object info : (ArrayList) this.target) {
                            results.add(((GpioConnectionPool) this.extra).queryGpioState((GpioInfo) info));
                        }
                        ((MutableLiveData) ((GpioConnectionPool) this.extra).name).postValue(results);
                    }
                    break;
                }
                // A null listener is skipped silently, so nothing is reported for that list.
                case 6: {
                    PowerListener listener = (PowerListener) this.extra;
                    if (listener != null) {
                        listener.onSuccess((List) this.target);
                    }
                    return;
                }
                // Schedules the downloader's request at highest priority, then counts the latch
                // down so a thread waiting on it is released.
                case 7: {
                    Downloader downloader = (Downloader) this.target;
                    // getClass() only forces a NullPointerException here when target is null.
                    downloader.getClass();
                    try {
                        Scheduler scheduler = ((Scheduler) downloader.builder.requestHolder).schedule(Priority.HIGHEST);
                        Engine.getInstance().executorQueue.enqueue(scheduler, 1);
                    } catch (Exception ignore) {}
                    ((CountDownLatch) this.extra).countDown();
                    return;
                }
                // Hands the crash info to the handler; any exception it throws is rethrown by
                // run().
                case 8: {
                    ((CrashHandler) this.target).handleCrash((CrashInfo) this.extra);
                    break;
                }
                // Builds the app store tabs: one empty group per server type, in the order of the
                // type list, then each SDK app is labelled and placed into its group.
                case 9: {
                    BannerViewModel bannerAdapter = ((AppListFragment) this.target).getViewModel();
                    AppStoreEntity appStoreInfo = (AppStoreEntity) this.extra;
                    // Throws NullPointerException when extra is null, before any group is built.
                    Intrinsics.checkNotNull(appStoreInfo);
                    List<AppTypeGroup> listTab = new ArrayList();
                    List<ServerAppTypeEntity> typeList1 = appStoreInfo.getTypeList();
                    if (typeList1 != null) {
                        for (ServerAppTypeEntity serverAppType : typeList1) {
                            ArrayList appInfoList = new ArrayList();
                            AppTypeGroup appInfoListBean = new AppTypeGroup(serverAppType, appInfoList);
                            listTab.add(appInfoListBean);
                        }
                    }
                    List<ServerAppInfo> sdkList = appStoreInfo.getSdkList();
                    if (sdkList != null) {
                        for (ServerAppInfo serverAppInfo : sdkList) {
                            // Installed apps get the open label and the locally installed version
                            // name; all others get the install label.
                            if (DeviceUtils.isInstalled(serverAppInfo.getPackageName())) { // 判断是否安装
                                String operationStr = AppContext.getInstance().context.getString(R.string.app_open);
                                Intrinsics.checkNotNullExpressionValue(operationStr, "getString(...)"); // 打开
                                serverAppInfo.setOperation(operationStr);
                                serverAppInfo.setLocalVersionName(DeviceUtils.getVersionName(serverAppInfo.getPackageName()));
                            } else {
                                String operationStr = AppContext.getInstance().context.getString(R.string.app_install);
                                Intrinsics.checkNotNullExpressionValue(operationStr, "getString(...)"); // 安装
                                serverAppInfo.setOperation(operationStr);
                            }
                            // 找到类型匹配的分组，本应用自身不加入
                            AppTypeGroup matchedGroup = null;
                            Iterator groupIterator = listTab.iterator();
                            while (groupIterator.hasNext()) {
                                AppTypeGroup group = (AppTypeGroup) groupIterator.next();
                                if (TextUtils.equals(group.titleInfo.getValue(), serverAppInfo.getType())
                                        && !TextUtils.equals(serverAppInfo.getPackageName(), AppContext.getInstance().context.getPackageName())) {
                                    matchedGroup = group;
                                    break;
                                }
                            }
                            if (matchedGroup != null) {
                                matchedGroup.appList.add(serverAppInfo);
                            }
                        }
                    }
                    // Groups that received no apps are still posted as empty tabs.
                    bannerAdapter.tabItems.postValue(listTab);
                    return;
                }
                // Runs a download plan whose plan and file list come from the PlanTask's own
                // payload and extra fields; this job's extra slot holds the Phaser.
                case 10: {
                    final PlanTask task = (PlanTask) this.target;
                    DownloadPlan plan = (DownloadPlan) task.payload;
                    ArrayList files = (ArrayList) task.extra;
                    try {
                        new PlanRunner(plan, files).run();
                    } finally {
                        ((Phaser) extra).arriveAndDeregister();
                    }
                    break;
                }
                // Forwards the exception in extra to the downloader's callback; with no callback
                // set, the error is dropped.
                case 11: {
                    final FileDownloader fileDownloader = (FileDownloader) this.target;
                    FileCallback callback = (FileCallback) fileDownloader.callback;
                    if (callback != null) {
                        callback.onError((Exception) extra);
                    }
                    return;
                }
                // Same as type 11, but extra must be an IOException, otherwise the cast throws
                // ClassCastException.
                case 12: {
                    final FileDownloader fileDownloader = (FileDownloader) this.target;
                    FileCallback callback = (FileCallback) fileDownloader.callback;
                    if (callback != null) {
                        callback.onError((IOException) extra);
                    }
                    return;
                }
                case 13: {
                    CallFragment currentFragment = ((CallSingleActivity) this.target).currentFragment;
                    // A null currentFragment makes the uninitialized-property helper throw, so the
                    // throw null line after it is never reached.
                    if (currentFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
                        throw null;
                    }
                    currentFragment.onCallError((String) extra);
                    return;
                }
                // Runs one whole-APK download on the current worker thread, then always removes
                // the task, frees a download slot and notifies the priority iterator.
                case 14: {
                    final DownloadManager downloadManager = (DownloadManager) this.target;
                    final ApkRequest request = (ApkRequest) this.extra;
                    // 在开始下载时便更新线程的名字
                    try {
                        // Failures while renaming the thread are ignored; the name only helps
                        // identify the thread, for example in logs.
                        Thread.currentThread().setName(request.appName + "-" + request.packageId);
                    } catch (Exception e) {}
                    try {
                        DownloadTask task = downloadManager.createTask(request);
                        boolean result;
                        // The membership check and the registration happen under
                        // downloadManager.lock, so a request whose packageId was removed from
                        // tasks before this point is never started.
                        synchronized (downloadManager.lock) {
                            // 只有仍在任务表中的下载才真正启动
                            if (downloadManager.tasks.containsKey(request.packageId)) {
                                final Executor executorService = (Executor) downloadManager.executorHolder.executor;
                                boolean flag = downloadManager.flag;
                                int progressUpdateInterval = downloadManager.progressUpdateInterval;
                                ProxyAdapter proxyAdapter = downloadManager.proxy;
                                // The progress listener reuses the manager's executor, proxy, flag
                                // and update interval, so every task reports progress the same
                                // way.
                                task.setListener(new ProgressListener(proxyAdapter, executorService, flag, progressUpdateInterval));
                                downloadManager.tasks.put(request.packageId, task);

                                FloatHolder floatHolder = downloadManager.floatHolder;

                                int packageId = request.packageId;
                                // floatHolder has its own lock, taken inside downloadManager.lock,
                                // so its map of packageId to task is updated while the task entry
                                // is also held.
                                synchronized (floatHolder.lock) {
                                    Integer key = packageId;
                                    ((LinkedHashMap) floatHolder.downloaderMap).put(key, task);
                                }
                                downloadManager.logger.info("DownloadManager starting download " + request);
                                result = true;
                            } else {
                                result = false;
                            }
                        }

                        // task.run() executes outside downloadManager.lock, so other threads can
                        // take the lock for the whole length of the download.
                        if (result) {
                            task.run();
                        }

                        downloadManager.removeTask(request);
                    } catch (Exception e) {
                        // Failures are logged and not rethrown; the finally block still performs
                        // the cleanup.
                        downloadManager.logger.error("DownloadManager failed to start download " + request, e);
                    } finally {
                        downloadManager.removeTask(request);
                        // Releasing in finally returns the slot on every exit path, so a failed
                        // download does not permanently shrink the number of concurrent downloads.
                        downloadManager.slots.release();//下载完成，释放一个信号量
                        PriorityIterator iterator = downloadManager.iterator;
                        // With no iterator set, the slot is freed but no message is posted;
                        // otherwise message code 4 is sent with the manager's tag on the
                        // iterator's handler.
                        if (iterator != null) {
                            String tagName = downloadManager.tagName;
                            iterator.handler.post(new DownloadMessage(iterator, 4, tagName));
                        }
                    }
                    return;
                }
                // Downloads one byte range of a sliced download and checkpoints its progress so a
                // later run resumes where this one stopped.
                case 15: {
                    final SliceDownload sliceDownload = (SliceDownload) this.target;
                    final SliceInfo slice = (SliceInfo) this.extra;
                    try {
                        Thread.currentThread().setName(sliceDownload.getRequest().appName + "-" + sliceDownload.getRequest().packageId + "-Slice-" + slice.index);
                    } catch (Exception e) {}
                    SliceResult sliceResult = new SliceResult();
                    sliceResult.id = slice.downloadId;
                    sliceResult.index = slice.index;
                    sliceResult.progress = slice.progress;
                    sliceResult.start = slice.startOffset;
                    sliceResult.end = slice.endOffset;
                    // Resume offset: with startOffset 1000, endOffset 1999 and progress 200, the
                    // ranged request starts at 1200 and ends at 1999.
                    long j2 = slice.startOffset + slice.progress;
                    ApkRequest apkHandler = sliceDownload.getRequest();
                    Request request = DownloadUtils.buildRangedDownload(apkHandler, j2, slice.endOffset, null, slice.index + 1, 8);

                    RandomAccessFile randomAccessFile = null;
                    Response response = null;
                    try {
                        // The chunk data file holds only the slice progress as one long, not the
                        // downloaded bytes.
                        randomAccessFile = new RandomAccessFile(BaseFragment.toFile(DownloadUtils.chunkDataPath(sliceDownload.saveDir, slice.downloadId, slice.index)), "rw");
                        response = sliceDownload.client.execute(request, sliceDownload.extraHeaders);
                        // The body is read only for a successful, non-null response while the
                        // download is neither paused nor cancelled; every other outcome goes to
                        // the else branch.
                        if (!sliceDownload.paused && !sliceDownload.cancelled && response != null && response.isSuccessful) {
                            sliceDownload.client.prepare(request);
                            byte[] buffer = new byte[8192];
                            InputStream iStream = response.body;
                            // The first read happens before the loop; a null body yields -1, so
                            // the loop body never runs.
                            int counter = iStream != null ? iStream.read(buffer, 0, 8192) : -1;
                            long progress = slice.endOffset;
                            // An endOffset below 1 is clamped to 0, which makes rangeSize zero or
                            // negative, so the loop then runs only for an unbounded download.
                            if (progress < 1L) {
                                progress = 0L;
                            }
                            // Bytes still owed by this slice: with the example above, 1999 minus
                            // 1200 gives 799.
                            long rangeSize = progress - (slice.startOffset + slice.progress);
                            long lastNanos = System.nanoTime();

                            while ((sliceDownload.unbounded || rangeSize > 0L) && counter != -1
                                    && !sliceDownload.cancelled && !sliceDownload.paused) {
                                int nextCounter;
                                // Trims the last buffer to what the range still needs: with
                                // rangeSize 300 and 8192 bytes read, only 300 bytes are written,
                                // and nextCounter -1 ends the loop without another read.
                                if (!sliceDownload.unbounded && counter > rangeSize) {
                                    // 本分片的最后一块，写完即结束
                                    counter = (int) rangeSize;
                                    nextCounter = -1;
                                } else {
                                    nextCounter = counter;
                                }
                                // Write position is captured before taking the lock, from the
                                // progress that the previous iteration committed.
                                long pos = slice.startOffset + slice.progress;
                                synchronized (sliceDownload.lock) {
                                    // Pause and cancel are checked again under sliceDownload.lock,
                                    // so a chunk is not delivered after a state change that
                                    // happened before this lock was acquired.
                                    if (!sliceDownload.cancelled && !sliceDownload.paused) {
                                        ChunkSink listener = sliceDownload.fileUtils2;
                                        if (listener != null) {
                                            listener.onSeek(pos);
                                        }
                                        listener = sliceDownload.fileUtils2;
                                        if (listener != null) {
                                            listener.onChunk(counter, buffer);
                                        }
                                        // Checked again after the sink call, so a chunk the sink
                                        // already received is not counted if the download was
                                        // paused or cancelled meanwhile.
                                        if (!sliceDownload.cancelled && !sliceDownload.paused) {
                                            slice.progress = slice.progress + ((long) counter);
                                            // Truncates and rewrites the file on each chunk, so it
                                            // always holds exactly one long: the latest progress.
                                            randomAccessFile.seek(0L);
                                            randomAccessFile.setLength(0L);
                                            randomAccessFile.writeLong(slice.progress);
                                            sliceDownload.totalBytes += (long) counter;
                                        }
                                        // Progress is reported at most once per reporting
                                        // interval, and lastNanos is reset only when a report
                                        // window elapses.
                                        if (BaseFragment.shouldReport(lastNanos, System.nanoTime(), sliceDownload.reportIntervalNanos)) {
                                            if (!sliceDownload.cancelled && !sliceDownload.paused) {
                                                sliceResult.progress = slice.progress;
                                                ProgressListener progressListener = sliceDownload.progressListener;
                                                if (progressListener != null) {
                                                    progressListener.onProgress(sliceDownload.getRequest(), sliceResult, sliceDownload.tag);
                                                }
                                            }
                                            lastNanos = System.nanoTime();
                                        }
                                    }
                                }
                                // The next chunk is read only while running and while the current
                                // chunk was not the trimmed last one; rangeSize is then recomputed
                                // from the committed progress.
                                if (!sliceDownload.cancelled && !sliceDownload.paused && nextCounter != -1) {
                                    InputStream body = response.body;
                                    counter = body != null ? body.read(buffer, 0, 8192) : -1;
                                    // 更新剩余的 slice 长度
                                    if (!sliceDownload.unbounded) {
                                        rangeSize = progress - (slice.startOffset + slice.progress);
                                    }
                                    continue;
                                }
                                // Reached when paused, cancelled or on the trimmed last chunk;
                                // counter becomes nextCounter, which is -1 after trimming and so
                                // ends the loop.
                                counter = nextCounter;
                            }
                        } else {
                            // Failures are raised only while the download is still active, so a
                            // paused or cancelled slice ends quietly without an error.
                            if (response == null && !sliceDownload.cancelled && !sliceDownload.paused) {
                                throw new FetchException("empty_response_body", 0);
                            }
                            if (response != null && !response.isSuccessful && !sliceDownload.cancelled && !sliceDownload.paused) {
                                throw new FetchException("request_not_successful", 0);
                            }
                            if (!sliceDownload.cancelled && !sliceDownload.paused) {
                                throw new FetchException("unknown", 0);
                            }
                        }
                    } catch (Exception e) {
                        // Slice errors are logged and kept in lastError instead of rethrown, so
                        // run() returns normally for a failed slice.
                        sliceDownload.errorSink.error("FileDownloader downloads slice " + slice, e);
                        sliceDownload.lastError = e;
                    } finally {
                        // Close failures for the response and the file are ignored, so finish()
                        // still runs for every slice outcome.
                        if (response != null) {
                            try {
                                sliceDownload.client.closeResponse(response);
                            } catch (Exception ignored) {
                                sliceDownload.errorSink.getClass();
                            }
                        }
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (Exception ignored) {
                                sliceDownload.errorSink.getClass();
                            }
                        }
                        // 文件下载完后通知
                        sliceDownload.finish();
                    }
                    return;
                }
                // Counts and shows each serial packet received, then passes the bytes to the view
                // model together with the binding and adapter.
                case 16: {
                    byte[] data = (byte[]) this.extra;
                    SerialPortActivity activity = (SerialPortActivity) this.target;
                    // The count is raised before the append, so it still grows when appending
                    // fails.
                    activity.receiveCount++;
                    activity.getBinding().tvReceiveCount.setText(String.valueOf(activity.receiveCount));
                    try {
                        SerialViewModel vm = activity.getViewModel();
                        ActivitySerialPortBinding binding = activity.getBinding();
                        ConfigItemAdapter adapter = activity.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // Any Throwable from the append, including an unset adapter, is logged and
                        // not rethrown.
                        vm.appendReceived(binding, data, adapter);
                    } catch (Throwable error) {
                        ExceptionLogger.log(error);
                    }
                    return;
                }
                // Loads the serial port names and the four option lists for the settings screen
                // from the public int fields of the value classes.
                case 17: {
                    SerialViewModel vm = (SerialViewModel) this.target;
                    vm.portNames.postValue(((SerialManager) extra).getSerialPorts());
                    MutableLiveData baudRates = vm.baudRates;
                    Field[] fields0 = BaudRateValue.class.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(fields0, "getDeclaredFields(...)");
                    ArrayList list0 = new ArrayList(fields0.length);
                    for (Field field0 : fields0) {
                        // getInt(null) needs each declared field to be a static int; any other
                        // field makes reflection throw, and run() rethrows that.
                        list0.add(Integer.valueOf(field0.getInt(null)));
                    }
                    // Baud rates are deduplicated, so two fields both holding 9600 give one 9600
                    // entry; data and stop bit lists keep any duplicates.
                    Iterable distinctValues = (Iterable) IterableUtils.distinct(list0);
                    ArrayList baudList = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctValues, 10));
                    for (Number number : (Iterable<Number>) distinctValues) {
                        baudList.add(String.valueOf(number.intValue()));
                    }
                    baudRates.postValue(baudList);
                    MutableLiveData dataBits = vm.dataBitOptions;
                    Field[] fields1 = DataBitValue.class.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(fields1, "getDeclaredFields(...)");
                    int length1 = fields1.length;
                    ArrayList list1 = new ArrayList(length1);
                    for (Field field1 : fields1) {
                        list1.add(String.valueOf(field1.getInt(null)));
                    }
                    dataBits.postValue(list1);
                    MutableLiveData stopBits = vm.stopBitOptions;
                    Field[] fields2 = StopBitValue.class.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(fields2, "getDeclaredFields(...)");
                    int length2 = fields2.length;
                    ArrayList list2 = new ArrayList(length2);
                    for (Field field2 : fields2) {
                        list2.add(String.valueOf(field2.getInt(null)));
                    }
                    stopBits.postValue(list2);
                    // CRC options are field names, not values, sorted by name, so the list is
                    // alphabetical whatever order reflection returns the fields in.
                    MutableLiveData crcBits = vm.crcOptions;
                    Field[] fields3 = CrcBitValue.class.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(fields3, "getDeclaredFields(...)");
                    final Comparator<Field> comparatorBy = Comparator.comparing(Field::getName);
                    if (fields3.length != 0) {
                        fields3 = Arrays.copyOf(fields3, fields3.length);
                        Intrinsics.checkNotNullExpressionValue(fields3, "copyOf(...)");
                        // Sorting is skipped for zero or one field, since order cannot change.
                        if (fields3.length > 1) {
                            Arrays.sort(fields3, comparatorBy);
                        }
                    }
                    Iterable sortedFields = (Iterable) ArrayUtils.asList(fields3);
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedFields, 10));
                    for (Field field3 : (Iterable<Field>) sortedFields) {
                        list.add(field3.getName());
                    }
                    crcBits.postValue(list);
                    return;
                }
                // Writes the crash report to the crash log path, asks the media scanner to index
                // that file, then posts task code 15 with the adapter to the main handler.
                case 18: {
                    SystemPermissionHelper exporter = (SystemPermissionHelper) this.target;
                    String content = exporter.getCrashReport();
                    String[] paths = new String[1];
                    // The paths array is filled inside the call so the file written and the file
                    // scanned are the same path.
                    DeviceUtils.writeToFile(paths[0] = StoragePaths.getCrashLogPath(), content, false);
                    MediaScannerConnection.scanFile((Context) exporter.context, paths, null, null);
                    MainHandler.handler.post(new MdmTask(15, (ConfigAdapter) this.extra));
                    return;
                }
                // Shows the decoded bitmap in the image view; view calls like this one generally
                // need the main thread.
                case 19: {
                    ((ImageView) this.target).setImageBitmap((Bitmap) this.extra);
                    return;
                }
                // Tells the job scheduler the job is done and, with false, that it should not be
                // rescheduled.
                default: {
                    JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                    int i = JobInfoSchedulerService.ޅ;
                    jobInfoSchedulerService.jobFinished((JobParameters) this.extra, false);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw in front only lets the compiler
            // treat this branch as exiting.
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出受检异常而无需在 run() 上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this cast never fails and the original
        // Throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }

}
