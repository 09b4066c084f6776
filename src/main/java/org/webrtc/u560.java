package org.webrtc;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ConditionVariable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityMdmFileExplorerBinding;
import com.selrador.mdm.module.file.main.FileExplorerActivity;
import com.selrador.mdm.module.launcher.view.LauncherActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import call.ResultCallback;
import async.ResultFuture;

import blocking.BlockingCalls;

import call.HttpCall;
import call.HttpCallback;
import call.ResponseData;

import app.callback.CallCallback;

import kotlin.collections.CollectionsKt;
import collections.ListUtils;

import control.ControlChannel;
import control.DownloadStatus;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import common.ToastUtil;
import app.mdm.verity.AuthPasswordDialog;

import emoji.EmojiConfig;

import eventstore.EventTask;

import app.explorer.FileExplorerPresenter;

import app.ipc.ExceptionLogger;

import device.parcel.FileInfo;

import font.FontCallback;
import font.FontResult;
import font.GpsNfcController;

import app.logging.BaseScreen;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.storage2.MdmUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import image.ImageLoadRequest;
import image.ImageLoadResult;

import imaging.DecodedImage;
import imaging.ImageDecoder;
import imaging.ImageEngine;
import imaging.ImageFetchTask;

import androidx.work.Logger;

import app.log.MdmDataUtils;

import app.mqtt3.MqttHolder;

import app.net.CallUiNotifier;


import app.util.functional.ResultKt;
import app.util.functional.UnitValue;

import app.device4.BackgroundSetter;
import app.device4.DeviceInfoHelper;

import tasks.LogPart;
import app.network.TriggerDao;
import tasks.WorkResult;

import text.StringUtils;

import task.TransitionListener;
import task.TransitionRegistry;

import app.base.BaseInitActivity;

import util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import utils.FileFilter;
import util.FileUtils;
import util.MainHandler;
import verify.PackageChangeVerifier;

import views.ViewAction;

import app.identifier.FloatWindowHelper;

import worker.Processor;
import worker.Header;
import worker.HookDispatcher;
import worker.WorkManagerProvider;
import worker.WorkObserver;

import workspec.AppContainer;
import workspec.IoDispatchers;

/** Runnable whose work is chosen by {@code kind}, using up to three captured values. */
public final class u560 implements Runnable {

    public final int kind;

    public final Object target;
    public final Object arg;
    public final Object extra;

    public u560(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
        this.extra = obj3;
    }

    public u560(AtomicBoolean cancelled, ResultCallback callback, Function0 producer) {
        this.kind = 10;
        this.target = cancelled;
        this.arg = callback;
        this.extra = (Lambda) producer;
    }

    public u560(PackageChangeVerifier verifier, EventTask task, AtomicBoolean failed, ConditionVariable signal) {
        this.kind = 18;
        this.target = task;
        this.arg = failed;
        this.extra = signal;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IceCandidate iceCandidate;
        String str;
        String str2;
        String sizeText;
        Drawable drawable;
        String channelId = null;
        boolean z = true;
        switch (this.kind) {
            case 0:
                EglRenderer.Ϳ((EglRenderer) this.target, (EglBase.Context) this.arg, (int[]) this.extra);
                break;
            case 1:
                EglRenderer.Ԩ((EglRenderer) this.target, (CountDownLatch) this.arg, (EglRenderer.FrameListener) this.extra);
                break;
            case 2:
                VideoFileRenderer.Ϳ((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.arg, (VideoFrame) this.extra);
                break;
            case 3:
                CallCallback callCallback = ((app.call.CallSession) this.target).listener;
                if (callCallback != null) {
                    SystemClock.sleep(100L);
                    iceCandidate = (IceCandidate) this.extra;
                    str2 = iceCandidate.sdpMid;
                    int i = iceCandidate.sdpMLineIndex;
                    str = iceCandidate.sdp;
                    String str3 = (String) this.arg;
                    AvParamsEntity avParamsEntity = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
                    avParamsEntity.setUserId(str3);
                    avParamsEntity.setFromId(MdmManager.getInstance().getMdmId());
                    avParamsEntity.setId(str2);
                    avParamsEntity.setLabel(i);
                    avParamsEntity.setCandidate(str);
                    ActionDataEntity actionDataEntity = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("iceCandidate", avParamsEntity));
                    MqttHolder instance = MqttHolder.getInstance();
                    if ((1 & 1) != 0) {
                        app.call.CallSession callSession = app.call.CallManager.getInstance().session;
                        channelId = callSession != null ? callSession.roomId : null;
                    }
                    instance.publish(StringUtils.concat("mdm/system/developer/chat/", channelId), actionDataEntity.toString());
                    break;
                }
                break;
            case 4:
                ControlChannel controlChannel = ((remote.CallSession) this.target).callback;
                if (controlChannel != null) {
                    SystemClock.sleep(100L);
                    iceCandidate = (IceCandidate) this.extra;
                    str2 = iceCandidate.sdpMid;
                    int i2 = iceCandidate.sdpMLineIndex;
                    str = iceCandidate.sdp;
                    String str4 = (String) this.arg;
                    AvParamsEntity avParamsEntity2 = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
                    avParamsEntity2.setUserId(str4);
                    avParamsEntity2.setFromId(MdmManager.getInstance().getMdmId());
                    avParamsEntity2.setId(str2);
                    avParamsEntity2.setLabel(i2);
                    avParamsEntity2.setCandidate(str);
                    ActionDataEntity actionDataEntity2 = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("iceCandidate", avParamsEntity2));
                    MqttHolder instance2 = MqttHolder.getInstance();
                    if ((1 & 1) != 0) {
                        remote.CallSession callSession2 = remote.CallManager.getInstance().session;
                        channelId = callSession2 != null ? callSession2.peerId : null;
                    }
                    instance2.publish(StringUtils.concat("mdm/system/developer/control/", channelId), actionDataEntity2.toString());
                    break;
                }
                break;
            case 5:
                ArrayList fileList = FileUtils.listFiles((File) this.target, new FileFilter(0), false);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fileList, 10));
                Iterator it = fileList.iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.file = file;
                    fileInfo.type = 0;
                    fileInfo.name = "";
                    fileInfo.path = "";
                    fileInfo.mimeType = "";
                    fileInfo.type = file.isDirectory() ? FileUtils.listFiles(file, new FileFilter(0), false).size() : 0;
                    int i = FileUtils.unitSize;
                    if (file.isDirectory()) {
                        long dirSize = FileUtils.getDirSize(file);
                        sizeText = dirSize != -1 ? AppUtils.formatSize(dirSize) : "";
                    } else {
                        long length = FileUtils.isFile(file) ? file.length() : -1L;
                        sizeText = length != -1 ? AppUtils.formatSize(length) : "";
                    }
                    fileInfo.name = sizeText;
                    String date = TimeUtils.millis2String(file.lastModified(), "yyyy/MM/dd");
                    String details = file.isDirectory()
                            ? fileInfo.type + AppUtils.getString(com.selrador.mdm.R.string.items, null)
                            : fileInfo.name;
                    fileInfo.path = StringUtils.join(date, " - ", details);
                    String str5 = "";
                    if (FileUtils.isFile(file)) {
                        Path path = Paths.get(file.getAbsolutePath(), new String[0]);
                        try {
                            String probeContentType = Files.probeContentType(path);
                            if (probeContentType != null) {
                                str5 = probeContentType;
                            }
                        } catch (Exception unused) {
                        }
                    }
                    String str6 = str5;
                    fileInfo.mimeType = str6;
                    arrayList.add(fileInfo);
                }
                ArrayList resultList = ListUtils.toArrayList(arrayList);
                MainHandler.HANDLER.post(new u560((FileExplorerPresenter) this.arg, resultList, (ActivityMdmFileExplorerBinding) this.extra, 6));
                break;
            case 6:
                FileExplorerActivity fileExplorerActivity = (FileExplorerActivity) ((FileExplorerPresenter) this.target).getView();
                if (fileExplorerActivity != null) {
                    ArrayList arrayList2 = (ArrayList) this.arg;
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(((FileInfo) it2.next()).mimeType);
                    }
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj : arrayList3) {
                        if (!TextUtils.isEmpty((String) obj)) {
                            arrayList4.add(obj);
                        }
                    }
                    MdmDataUtils.log("file list is::".concat(BaseScreen.stringify(arrayList4)));
                    fileExplorerActivity.adapter.setNewData(arrayList2);
                }
                ((ActivityMdmFileExplorerBinding) this.extra).hsw.fullScroll(66);
                break;
            case 7:
                EmojiConfig emojiConfig = (EmojiConfig) this.target;
                MdmUtils utils = (MdmUtils) this.arg;
                ThreadPoolExecutor threadPoolExecutor2 = (ThreadPoolExecutor) this.extra;
                try {
                    FontResult fontResult = CallUiNotifier.findFontProvider(emojiConfig.context);
                    if (fontResult == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    GpsNfcController gpsNfcController = (GpsNfcController) fontResult.loader;
                    synchronized (gpsNfcController.lock) {
                        gpsNfcController.executor = threadPoolExecutor2;
                    }
                    fontResult.loader.load(new FontCallback(utils, threadPoolExecutor2));
                    break;
                } catch (Throwable th) {
                    utils.onFailure(th);
                    threadPoolExecutor2.shutdown();
                    break;
                }
            case 8:
                ViewGroup viewGroup = (ViewGroup) this.target;
                TransitionListener transitionListener = (TransitionListener) this.extra;
                viewGroup.endViewTransition((View) this.arg);
                ((TransitionRegistry) transitionListener.info.owner).complete(transitionListener);
                break;
            case 9:
                ResultCallback resultCallback = (ResultCallback) this.arg;
                Function0 producer = (Function0) this.extra;
                if (!((AtomicBoolean) this.target).get()) {
                    try {
                        resultCallback.onSuccess(producer.invoke());
                        break;
                    } catch (Throwable th2) {
                        resultCallback.onError(th2);
                        break;
                    }
                }
                break;
            case 10:
                ResultCallback resultCallback2 = (ResultCallback) this.arg;
                Lambda lambda = (Lambda) this.extra;
                if (!((AtomicBoolean) this.target).get()) {
                    try {
                        resultCallback2.onSuccess(((Function0) lambda).invoke());
                        break;
                    } catch (Throwable th3) {
                        resultCallback2.onError(th3);
                        break;
                    }
                }
                break;
            case 11:
                Processor collection2 = (Processor) this.target;
                ResultFuture resultFuture = (ResultFuture) this.arg;
                HookDispatcher hookDispatcher = (HookDispatcher) this.extra;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    z = ((Boolean) resultFuture.future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused2) {
                }
                synchronized (collection2.lock) {
                    AppContainer info = MdmUtils.toWorkId(hookDispatcher.workSpec);
                    String str7 = info.id;
                    if (collection2.getWorker(str7) == hookDispatcher) {
                        collection2.removeWorker(str7);
                    }
                    Logger.get().debug(Processor.TAG, Processor.class.getSimpleName() + ' ' + str7 + " executed; reschedule = " + z);
                    Iterator it3 = collection2.listeners.iterator();
                    while (it3.hasNext()) {
                        ((WorkObserver) it3.next()).onExecuted(info, z);
                    }
                }
                break;
            case 12:
                ((Processor) ((LogPart) this.target).processor).startWork((Header) this.arg, (WorkResult) this.extra);
                break;
            case 13:
                WorkDatabase workDbAccess = (WorkDatabase) this.target;
                String str8 = (String) this.arg;
                RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)", 1);
                sqlQuery.bindString(1, str8);
                RoomDatabase queryDatabase = workDbAccess;
                queryDatabase.assertNotSuspendingTransaction();
                Cursor cursor = ToastUtil.query(queryDatabase, sqlQuery);
                ArrayList arrayList5;
                try {
                    arrayList5 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList5.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
                Iterator it4 = arrayList5.iterator();
                while (it4.hasNext()) {
                    IoDispatchers.cancelWork((WorkManagerProvider) this.extra, (String) it4.next());
                }
                break;
            case 14:
                BaseInitActivity launcherActivity = (LauncherActivity) this.target;
                DownloadStatus downloadStatus = new DownloadStatus(launcherActivity);
                String str9 = (String) this.arg;
                downloadStatus.data = str9;
                ImageLoadRequest imageRequest = downloadStatus.build();
                ImageEngine imageEngine = new ImageEngine.Builder(launcherActivity).build();
                DecodedImage decodedImage = ((ImageLoadResult) BlockingCalls.await(new ImageFetchTask(null, imageEngine, imageRequest))).getImage();
                if (decodedImage != null) {
                    Resources resources = launcherActivity.getResources();
                    drawable = ImageDecoder.toDrawable(decodedImage, resources);
                } else {
                    drawable = null;
                }
                String path2 = StringUtils.join(DeviceInfoHelper.getSubDirectory(launcherActivity, "img").getAbsolutePath(), File.separator, new File(str9).getName());
                View view = (View) this.extra;
                if (drawable == null) {
                    if (FileUtils.isFileExists(path2)) {
                        DownloadStatus downloadStatus2 = new DownloadStatus(launcherActivity);
                        downloadStatus2.data = new File(path2);
                        ImageLoadRequest imageRequest2 = downloadStatus2.build();
                        ImageEngine imageEngine2 = new ImageEngine.Builder(launcherActivity).build();
                        DecodedImage decodedImage2 = ((ImageLoadResult) BlockingCalls.await(new ImageFetchTask(null, imageEngine2, imageRequest2))).getImage();
                        if (decodedImage2 != null) {
                            Resources resources2 = launcherActivity.getResources();
                            drawable = ImageDecoder.toDrawable(decodedImage2, resources2);
                        }
                        MainHandler.HANDLER.post(new BackgroundSetter(view, drawable, 0));
                        break;
                    } else {
                        MainHandler.HANDLER.post(new ViewAction(view, 1));
                        break;
                    }
                } else {
                    Bitmap bitmap;
                    if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        } else {
                            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        }
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    AppUtils.saveBitmap(bitmap, path2);
                    MainHandler.HANDLER.post(new BackgroundSetter(view, drawable, 1));
                    break;
                }
            case 15:
                HttpCall httpCall = (HttpCall) ((FloatWindowHelper) this.target).second;
                boolean canceled = httpCall.state.isCanceled();
                HttpCallback httpCallback = (HttpCallback) this.arg;
                if (canceled) {
                    httpCallback.onFailure(httpCall, new IOException("Canceled"));
                    break;
                } else {
                    httpCallback.onResponse(httpCall, (ResponseData) this.extra);
                    break;
                }
            case 16:
                HttpCall httpCall2 = (HttpCall) ((FloatWindowHelper) this.target).second;
                ((HttpCallback) this.arg).onFailure(httpCall2, (Throwable) this.extra);
                break;
            case 17:
                ArrayList arrayList6 = (ArrayList) this.target;
                Iterator it5 = arrayList6.iterator();
                while (it5.hasNext()) {
                    String str10 = (String) it5.next();
                    String str11 = File.separator;
                    String name = new File(str10).getName();
                    String str12 = (String) this.arg + str11 + name;
                    Request.Builder requestBuilder2 = new Request.Builder();
                    requestBuilder2.url(str10);
                    Request downloadRequest = requestBuilder2.build();
                    Response downloadResponse;
                    try {
                        downloadResponse = ((OkHttpClient) this.extra).newCall(downloadRequest).execute();
                    } catch (java.io.IOException e) {
                        // Run cannot declare it, so a failed download leaves as an unchecked error.
                        throw new java.io.UncheckedIOException(e);
                    }
                    if (downloadResponse.isSuccessful()) {
                        ResponseBody responseBody = downloadResponse.body();
                        AppUtils.writeToFile(responseBody != null ? responseBody.byteStream() : null, str12);
                        MdmManager.getInstance().installPackage(str12);
                    }
                    downloadResponse.close();
                }
                break;
            default:
                EventTask eventTask = (EventTask) this.target;
                Object outcome;
                try {
                    new AuthPasswordDialog(eventTask).show();
                    outcome = UnitValue.VALUE;
                } catch (Throwable th5) {
                    outcome = ExceptionLogger.log(th5);
                }
                Throwable error = ResultKt.exceptionOrNull(outcome);
                if (error != null) {
                    MdmDataUtils.logError(StringUtils.concat("packageChangeVerify ", Log.getStackTraceString(error)));
                    ((AtomicBoolean) this.arg).set(true);
                    ((ConditionVariable) this.extra).open();
                    break;
                }
                break;
        }
    }
}
