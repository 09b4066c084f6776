/*
 * Runs a deferred action chosen by an integer kind, casting target and payload to the types that
 * kind expects, so one Runnable class can carry many unrelated jobs to an executor or handler. The
 * generic constructor leaves matching the types to the caller, while the two typed constructors
 * fix the kind at 3 and 6. run switches once on kind. Most cases forward payload to a callback.
 * Others update crash metadata, copy a picked file for an OTA install, build and show a toast,
 * install an APK, enforce app-launch policy or fill providers. Any throwable raised inside,
 * checked or not, leaves run unchanged.
 */
package dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.u799_2;

import com.google.android.gms.internal.measurement.u107c_2;
import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.install.InstallParams;
import com.selrador.mdm.core.impl.mdm.func.AppFunc$activityStarting$$inlined$toJsonObject$1;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;

import org.eclipse.paho.android.service.u37f_2;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.system.AccessibilityHelper;

import app.context.AppContext;

import app.call2.CallListener;

import callback.ResultCallback;

import kotlin.collections.CollectionsKt;

import completion.TaskCompletion;

import crashlog.MetaDataCache;
import crashlog.SessionEvent;

import app.log.MdmDataUtils;

import download.ConstraintsHolder;
import download.DownloadErrorCode;
import download.QuotaPolicy;
import download.RetryMode;
import download.WorkSpecBuilder;

import eventstore.EventTask;

import floating.FloatHolder;

import app.floatwindow2.FloatViewHolder;
import app.floatwindow2.FloatManager;

import androidx.fragment.app.FragmentActivity;

import inject.ProviderEmitter;
import inject.ProviderResult;

import app.listener.KeyEventListener;

import app.binder2.MtService;
import app.binder2.SilentInstaller;

import json.JsonCodec;

import jsonutil.JsonHelper;

import app.kiosk.KioskAppManager;
import app.kiosk.KioskFloatTask;

import kotlin.jvm.internal.Intrinsics;


import lock.ReleasableLock;

import app.storage2.MdmUtils;

import metadata.UserMetaStore;

import notification.NotificationHelper;

import app.storage.OtaPaths;


import kotlin.Pair;

import provider.LazyProvider;
import provider.ProviderQueue;

import listener.EventRefreshListener;

import request.ApkRequest;

import result.ResultListener;

import app.compat.BackInvokedRegistrar;
import app.compat.ScheduleData;
import app.compat.ScheduleFactory;

import app.logging.BaseScreen;

import library.version.TaskHolder;

import text.TextConcat;

import threading.CallableTask;
import threading.ThreadConfig;

import typeface.CallSessionTask;

import update.UpdateState;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import utils.ErrorCollector;
import util.FileUtils;
import util.MainHandler;
import utils.NotificationToast;
import utils.StandardToast;
import utils.ToastDelegate;
import utils.ToastRequest;

import viewsupport.ViewSupport;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on {@code target} with {@code payload}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Argument for the chosen action. Its expected type depends on kind, and a mismatch fails with
     * ClassCastException inside run.
     */
    public final Object payload;
    /**
     * Selects the branch in run. Values 0 to 28 have their own cases, and any other value falls to
     * default, which applies a typeface.
     */
    public final int kind;
    /**
     * Object the action works on or calls back. It is cast in run according to kind.
     */
    public final Object target;

    /**
     * Nothing is checked here, so the caller must pair kind with a target and payload of the types
     * that branch casts to.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 3, which persists the throwable as a non-fatal event for the current
     * session.
     */
    public DispatchTask(CrashContext crashContext, Throwable exception) {
        this(crashContext, 3, (Object)exception);
    }

    /**
     * Shortcut for kind 6. The boolean only separates this signature from the generic one and is
     * ignored.
     */
    public DispatchTask(KeyEventListener listener, KeyEvent keyEvent, boolean unused) {
        this.kind = 6;
        this.target = listener;
        this.payload = keyEvent;
    }

    @Override
    public final void run() {
        // Every case runs inside this try, so any throwable, including checked ones from call() or
        // stream opening, reaches sneakyThrow even though Runnable.run declares none.
        try {
            switch(this.kind) {
                // Writes a session for the id held in payload, passing a false flag.
                case 0: {
                    Boolean flag = false;
                    ((CrashReporter)this.target).writeSession((String)this.payload, flag);
                    break;
                }
                // Stores a new user id for crash reports and submits work on the metadata store
                // only when the id actually differs from the stored one.
                case 1: {
                    CrashContext crashContext = (CrashContext) this.target;
                    String userId = (String) this.payload;

                    UserMetaStore metaStore = crashContext.reporter.metaStore;

                    // Passes the id through truncate with limit 1024 before comparing, so both the
                    // comparison and the stored value use the clipped form.
                    String clippedUserId = MetaDataCache.truncate(1024, userId);

                    boolean idChanged = false;

                    AtomicMarkableReference<String> userIdRef = (AtomicMarkableReference<String>) metaStore.userIdRef;
                    // The reference object itself is the lock, so the read, the comparison and the
                    // set happen together against other writers locking the same object.
                    synchronized (userIdRef) {
                        String storedUserId = (String) ((AtomicMarkableReference<?>) metaStore.userIdRef).getReference();

                        // Null counts as a change only if a value was stored. For example, stored
                        // "a" with new null is changed, while stored null with new null is
                        // unchanged.
                        if (clippedUserId == null) {
                            if (storedUserId != null) {
                                idChanged = true;
                            }
                        } else if (!clippedUserId.equals(storedUserId)) {
                            idChanged = true;
                        }

                        // An unchanged id returns from run at once, so no worker task is
                        // submitted.
                        if (!idChanged) {
                            return;
                        }

                        ((AtomicMarkableReference<String>) metaStore.userIdRef).set(clippedUserId, true);
                    }

                    ((WorkerExecutor)metaStore.executor).worker.submit(new u799_2(11, metaStore));

                    break;
                }
                // Merges the payload map into the custom key cache under the store's lock and
                // marks the holder. It then invokes ֏ on the store after the lock is released.
                case 2: {
                    CrashContext crashContext = (CrashContext) this.target;
                    HashMap newMeta = (HashMap) this.payload;

                    CustomKeys metaDataStore = crashContext.reporter.metaStore.customKeys;

                    synchronized (metaDataStore) {
                        MetaDataCache existing = (MetaDataCache) ((AtomicMarkableReference<?>) metaDataStore.Ԩ).getReference();

                        // putAll adds new keys and overwrites existing ones with the payload's
                        // values. The cache object itself is kept, not replaced.
                        existing.putAll(newMeta);

                        AtomicMarkableReference<MetaDataCache> holder = (AtomicMarkableReference<MetaDataCache>) metaDataStore.Ԩ;
                        // Sets the same reference again with mark true, so only the mark changes.
                        holder.set((MetaDataCache) holder.getReference(), true);
                    }

                    metaDataStore.֏();
                    break;
                }
                // Records a non-fatal throwable against the open session.
                case 3: {
                    CrashContext crashContext = (CrashContext) this.target;
                    Throwable exception = (Throwable) this.payload;

                    // Captured here, so the recorded thread is the one executing run, not the one
                    // that created this task.
                    Thread thread = Thread.currentThread();
                    CrashReporter reporter = crashContext.reporter;

                    long now = System.currentTimeMillis();

                    CrashSession session = reporter.session;

                    // Skips recording while the session reports that it is already handling an
                    // exception.
                    if (session != null && session.handlingException.get()) {
                        return;
                    }

                    // Milliseconds are turned into whole seconds by integer division. For example,
                    // 12345 ms becomes 12.
                    long timestampSeconds = now / 1000L;

                    String sessionId = reporter.currentSessionId();

                    // Without an open session there is nothing to attach the event to, so it logs
                    // a warning and returns.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable)null);
                        return;
                    }

                    Map<?, ?> emptyInfo = Collections.EMPTY_MAP;

                    SessionEvent sessionEvent = new SessionEvent(sessionId, timestampSeconds, emptyInfo);

                    UserMetaStore userMeta = reporter.reportStore;

                    String message = "Persisting non-fatal event for session " + sessionId;
                    // The verbose log is guarded by isLoggable, though the message string is built
                    // before the check.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", message, (Throwable)null);
                    }

                    // Persists with type "error", the session event built above and a false flag.
                    userMeta.persistEvent(exception, thread, "error", sessionEvent, false);
                    break;
                }
                // Applies the config's thread priority and optional StrictMode policy to the
                // current thread before running payload, so the runnable executes under those
                // settings.
                case 4: {
                    ThreadConfig config = (ThreadConfig)this.target;
                    android.os.Process.setThreadPriority(config.priority);
                    StrictMode.ThreadPolicy policy = config.threadPolicy;
                    // A null policy leaves the thread's current StrictMode policy as it was.
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable)this.payload).run();
                    break;
                }
                // Completes the holder's task with the callable's value, or with the exception if
                // call throws.
                case 5: {
                    Callable<?> callable = (Callable)this.target;
                    TaskCompletion completion = (CallableTask)((TaskHolder)this.payload).task;
                    // Only Exception is caught here. An Error escapes to the outer catch and
                    // leaves the completion unset.
                    try {
                        completion.setResult(callable.call());
                    } catch (Exception e) {
                        completion.setException(e);
                    }
                    break;
                }
                // Forwards the key event to the listener.
                case 6: {
                    KeyEvent keyEvent = (KeyEvent)this.payload;
                    ((KeyEventListener)this.target).onKeyEvent(keyEvent);
                    break;
                }
                // Copies the APK behind a content URI to the OTA path and hands the copy to the
                // OTA installer.
                case 7: {
                    CheckUpdateActivity activity = (CheckUpdateActivity)this.target;
                    UpdateState state = (UpdateState)activity.viewModel.getValue();
                    Uri apkUri = (Uri)this.payload;
                    // Removes any previous file at the OTA path before the new copy is written.
                    FileUtils.delete(OtaPaths.getOtaUpdatePath());
                    // Opens the URI read-only. The AutoCloseInputStream closes the descriptor when
                    // the stream is closed. If the URI cannot be opened, the call throws and the
                    // error reaches the outer catch.
                    InputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(
                            AppContext.getInstance().context.getContentResolver()
                                    .openFileDescriptor(apkUri, "r")
                    );
                    // The install call runs only when the write reports success.
                    boolean copySuccess = FileIOUtils.writeFileFromIS(OtaPaths.getOtaUpdatePath(), inputStream);
                    if (copySuccess) {
                        String otaFilePath = OtaPaths.getOtaUpdatePath();
                        File otaFile = new File(otaFilePath);
                        MdmManager.getInstance().installOtaPackage(otaFile.getAbsolutePath());
                    }
                    break;
                }
                // Reports the payload throwable to the collector and then finishes it, in that
                // order.
                case 8: {
                    ErrorCollector collector = (ErrorCollector)this.target;
                    collector.reportError((Throwable)this.payload);
                    collector.finish();
                    break;
                }
                // Chooses a toast implementation from the notification and overlay permissions,
                // builds or reuses its view, sets the text from payload and shows it.
                case 9: {
                    MainHandler.runOnUiThread(new u37f_2(4));
                    ToastRequest request = (ToastRequest)this.target;
                    Application application = Utils.getApp();
                    ToastDelegate toastDelegate;
                    // NotificationToast is used only when notifications are enabled and overlays
                    // are not allowed. Otherwise StandardToast gets 1 when overlays are allowed
                    // and 0 when not. For example, notifications on with overlay off gives
                    // NotificationToast, and overlay on gives StandardToast(request, 1).
                    if(new NotificationHelper(application).manager.areNotificationsEnabled() && !Settings.canDrawOverlays(Utils.getApp())) {
                        toastDelegate = new NotificationToast(request);
                    }
                    else {
                        toastDelegate = Settings.canDrawOverlays(Utils.getApp()) ? new StandardToast(request, 1) : new StandardToast(request, 0);
                    }

                    // Keeps only a weak reference to the newest delegate, so this static field
                    // does not keep it reachable.
                    ToastRequest.lastToast = new WeakReference<>(toastDelegate);
                    ToastRequest styleRequest = toastDelegate.request;
                    CharSequence text = (CharSequence) this.payload;
                    // The four icon slots are used below in the order left, top, right, bottom.
                    Drawable[] icons = styleRequest.icons;
                    View toastView;
                    // When all four icon slots are null, no custom view is built here and the
                    // delegate's own view is handled further down.
                    if(!"dark".equals(null) && !"light".equals(null) && icons[0] == null && icons[1] == null
                            && icons[2] == null && icons[3] == null) {
                        toastView = null;
                    }
                    else {
                        // Inflates the shared toast layout, inside which the message and icon
                        // views are found by id.
                        LayoutInflater inflater = (LayoutInflater)Utils.getApp().getSystemService("layout_inflater");
                        if(inflater == null) {
                            toastView = null;
                        }
                        else {
                            toastView = inflater.inflate(R.layout.utils_toast_view, null);
                        }
                        TextView messageView = (TextView)toastView.findViewById(android.R.id.message);
                        if("dark".equals(null)) {
                            ((GradientDrawable)toastView.getBackground().mutate()).setColor(Color.parseColor("#BB000000"));
                            messageView.setTextColor(-1);
                        }

                        messageView.setText(text);
                        // Each non-null icon becomes the background of its matching view, which is
                        // then made visible. A null slot leaves its view as the layout defines it.
                        if(icons[0] != null) {
                            View iconView = toastView.findViewById(R.id.utvLeftIconView);
                            Drawable drawable = icons[0];
                            WeakHashMap animatorMap = ViewSupport.animatorMap;
                            iconView.setBackground(drawable);
                            iconView.setVisibility(View.VISIBLE);
                        }

                        if(icons[1] != null) {
                            View iconView = toastView.findViewById(R.id.utvTopIconView);
                            Drawable drawable = icons[1];
                            WeakHashMap animatorMap = ViewSupport.animatorMap;
                            iconView.setBackground(drawable);
                            iconView.setVisibility(View.VISIBLE);
                        }

                        if(icons[2] != null) {
                            View iconView = toastView.findViewById(R.id.utvRightIconView);
                            Drawable drawable = icons[2];
                            WeakHashMap animatorMap = ViewSupport.animatorMap;
                            iconView.setBackground(drawable);
                            iconView.setVisibility(View.VISIBLE);
                        }

                        if(icons[3] != null) {
                            View iconView = toastView.findViewById(R.id.utvBottomIconView);
                            Drawable drawable = icons[3];
                            WeakHashMap animatorMap = ViewSupport.animatorMap;
                            iconView.setBackground(drawable);
                            iconView.setVisibility(View.VISIBLE);
                        }
                    }

                    // A custom view is set on both the delegate and its toast before refreshView.
                    if(toastView != null) {
                        toastDelegate.toastView = toastView;
                        toastDelegate.toast.setView(toastView);
                        toastDelegate.refreshView();
                    }
                    else {
                        // Otherwise the toast's existing view is reused if it has a message
                        // TextView. If not, the shared layout is inflated so the text has
                        // somewhere to go.
                        View currentView = toastDelegate.toast.getView();
                        toastDelegate.toastView = currentView;
                        if(currentView == null || currentView.findViewById(android.R.id.message) == null) {
                            View inflatedView = null;
                            LayoutInflater inflater = (LayoutInflater)Utils.getApp().getSystemService("layout_inflater");
                            if(inflater != null){
                                inflatedView = inflater.inflate(R.layout.utils_toast_view, null);
                            }

                            toastDelegate.toastView = inflatedView;
                            toastDelegate.toast.setView(inflatedView);
                        }

                        ((TextView)toastDelegate.toastView.findViewById(android.R.id.message)).setText(text);
                        toastDelegate.refreshView();
                    }
                    // Shows the toast once the view and text are in place.
                    toastDelegate.show();
                    break;
                }
                case 10: {
                    // 设置软键盘模式
                    Activity activity = (Activity) this.target;
                    Integer softInputMode = (Integer) this.payload;
                    // Any exception from the window call is swallowed, so a failure leaves the
                    // mode unchanged without failing the task. A null window is skipped.
                    try {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.setSoftInputMode(softInputMode);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case 11: {
                    // 安静安装
                    Intent intent = (Intent)this.target;
                    // Reads the APK path and the downgrade and auto-run flags from the intent
                    // extras. Missing booleans default to false.
                    String path = intent.getStringExtra("path");
                    boolean isDownGrade = intent.getBooleanExtra("isDownGrade", false);
                    boolean autoRun = intent.getBooleanExtra("autoRun", false);
                    // Uses the service's context to read the archive's package info without
                    // installing it.
                    PackageManager packageManager = ((MtService)this.payload).context.getPackageManager();
                    String packageName = "";
                    PackageInfo packageInfo = null;
                    // API 33 and up take PackageInfoFlags and older versions take the int form,
                    // both with value 1. A null path becomes an empty string.
                    if (Build.VERSION.SDK_INT >= 33) {
                        packageInfo = packageManager.getPackageArchiveInfo(
                            path == null ? "" : path,
                            PackageManager.PackageInfoFlags.of(1)
                        );
                    } else {
                        packageInfo = packageManager.getPackageArchiveInfo(path == null ? "" : path, 1);
                    }
                    if (packageInfo != null && packageInfo.packageName != null) {
                        packageName = packageInfo.packageName;
                    }
                    // If the archive can't be parsed or has no package name, the code reports
                    // failure with an empty package name and stops.
                    if (TextUtils.isEmpty(packageName)) {
                        SilentInstaller.sendInstallResult(packageName, false);
                        break;
                    }
                    InstallParams params = new InstallParams()
                        .setApkPath(path)
                        .setAutoRun(autoRun)
                        .setDowngrade(isDownGrade);
                    // Saves the params as JSON under the installer's key prefix plus the package
                    // name, then installs. Below API 28 one ApkInstaller class is used and from 28
                    // on the other, both with the same params and a null second argument.
                    String preKey = TextConcat.join(SilentInstaller.getKeyPrefix(), packageName);
                    MdmUtils.putPreference(preKey, BaseScreen.toJson2(params));
                    (Build.VERSION.SDK_INT < 28
                            ? new install.ApkInstaller()
                            : new app.installer.ApkInstaller()).install(params, null);
                    break;
                }
                case 12: {
                    CallListener callListener = (CallListener)this.target;
                    String state = (String)this.payload;
                    // Forwards the state string to the call listener.
                    callListener.onStateChanged(state);
                    break;
                }
                // Turns each (request, value) pair into a (WorkSpecBuilder, value) pair that
                // copies every request setting, then delivers the new list in the original order.
                case 13: {
                    EventTask eventTask = (EventTask)this.target;
                    ArrayList pairs = (ArrayList)this.payload;
                    // Uses the list's size as the capacity when it is a collection, and 10
                    // otherwise.
                    int size = CollectionsKt.collectionSizeOrDefault((Iterable)pairs, 10);
                    ArrayList copies = new ArrayList(size);
                    for (Pair pair : (Iterable<Pair>)pairs) {
                        ApkRequest request = (ApkRequest)pair.getFirst();
                        WorkSpecBuilder builder = new WorkSpecBuilder(request.url, request.filePath);
                        builder.tag = request.tag;
                        builder.headers.putAll(request.headers);
                        RetryMode retryMode = request.retryMode;
                        builder.retryMode = retryMode;
                        ConstraintsHolder constraints = request.constraints;
                        builder.constraints = constraints;
                        QuotaPolicy quotaPolicy = request.quotaPolicy;
                        builder.quotaPolicy = quotaPolicy;
                        builder.priority = request.priority;
                        builder.autoRetry = request.autoRetry;
                        builder.setTimeout(request.timeout);
                        int maxAttempts = request.maxAttempts;
                        // A negative maxAttempts aborts the whole conversion with
                        // IllegalArgumentException, so nothing is delivered. Zero is accepted.
                        if(maxAttempts < 0) {
                            throw new IllegalArgumentException("The maximum number of attempts has to be greater than -1");
                        }
                        builder.maxAttempts = maxAttempts;
                        copies.add(new Pair(builder, pair.getSecond()));
                    }
                    // The new list is handed over only after every pair has converted.
                    eventTask.deliverResult(copies);
                    break;
                }
                case 14: {
                    ResultListener resultListener = (ResultListener)this.target;
                    DownloadErrorCode errorCode = (DownloadErrorCode)this.payload;
                    // Forwards the download error code to the listener.
                    resultListener.onResult(errorCode);
                    break;
                }
                case 15: {
                    ResultListener resultListener = (ResultListener)this.target;
                    // Unlike the other forwarding cases, this one tolerates a null listener and
                    // passes only the pair's second element.
                    if (resultListener != null) {
                        resultListener.onResult(((Pair)this.payload).getSecond());
                    }
                    break;
                }
                case 16: {
                    ResultCallback callback = (ResultCallback)this.target;
                    Object result = this.payload;
                    // Passes the payload to the callback unchanged, without a cast.
                    callback.onResult(result);
                    break;
                }
                case 17: {
                    ResultListener listener = (ResultListener)this.target;
                    List list = (List)this.payload;
                    listener.onResult(list);
                    break;
                }
                case 18: {
                    ResultCallback callback = (ResultCallback)this.target;
                    Object payloadResult = this.payload;
                    // Does the same as case 16.
                    callback.onResult(payloadResult);
                    break;
                }
                case 19: {
                    ResultCallback callback = (ResultCallback)this.target;
                    List dataList = (List)this.payload;
                    // Passes the payload as a List to the callback.
                    callback.onResult(dataList);
                    break;
                }
                case 20: {
                    ConfigAdapter adapter = (ConfigAdapter)this.target;
                    // Replaces the adapter's data with the payload list.
                    adapter.setData((List)this.payload);
                    break;
                }
                case 21: {
                    FragmentActivity activity = (FragmentActivity)this.target;
                    ScheduleData scheduleData = (ScheduleData)this.payload;

                    int mode = ScheduleFactory.mode;

                    // The observer built from the payload and activity is added to that activity's
                    // lifecycle, so it receives that lifecycle's events from then on.
                    BackInvokedRegistrar registrar = new BackInvokedRegistrar(scheduleData, activity);
                    activity.getLifecycle().addObserver(registrar);

                    break;
                }
                // Runs the payload and releases the lock in finally, so the lock is freed even
                // when the runnable throws. The throwable still propagates afterward.
                case 22: {
                    Runnable runnable = (Runnable)this.payload;
                    ReleasableLock releasableLock = (ReleasableLock)this.target;
                    try {
                        runnable.run();
                    } finally {
                        releasableLock.release();
                    }
                    break;
                }
                case 23: {
                    ComponentName componentName = (ComponentName)this.payload;
                    // Asks the helper to enable the given accessibility service component using
                    // the target context.
                    AccessibilityHelper.enableAccessibilityService((Context) this.target, componentName);
                    break;
                }
                case 24: {
                    ActionObjectEntity actionObjectEntity = (ActionObjectEntity)this.payload;
                    ((EventRefreshListener)this.target).onEventRefresh(actionObjectEntity);
                    break;
                }
                // Applies launch policy to an app that is starting, given its launch intent and
                // package. It reads a run blacklist, adjusts APN settings intents, enforces the
                // kiosk app and kills blacklisted packages.
                case 25: {
                  Intent intent = (Intent)this.target;
                  String packageName = (String)this.payload;
                  // Home-category intents pass without any check.
                  if (intent.hasCategory("android.intent.category.HOME")) {
                      break;
                  } else {
                      List<String> blacklist = null;
                      PolicyEntity policy = MdmDataUtils.getPolicyByName("policyRunApp");
                      // The blacklist is read only when the run-app policy exists with mode 0.
                      // Otherwise it stays null and the final check is skipped.
                      if (policy != null && policy.getMode() == 0) {
                          String content = policy.getContent();
                          Object parsed;
                          // List.class is not an array class, so parsing takes the else branch. A
                          // parameterized type whose raw type is List goes through parseType, and
                          // anything else is parsed as a plain List.
                          if (List.class.isArray()) {
                              parsed = (List) new JsonCodec().parse(
                                      content,
                                      new AppFunc$activityStarting$$inlined$toJsonObject$1().getType()
                              );
                          } else {
                              Type type = new AppFunc$activityStarting$$inlined$toJsonObject$1().getType();
                              ParameterizedType parameterizedType;
                              if (type instanceof ParameterizedType) {
                                  parameterizedType = (ParameterizedType) type;
                              } else {
                                  parameterizedType = null;
                              }
                              parsed = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)
                                      ? (List) JsonHelper.parseType(content, type) : JsonHelper.parseClass(List.class, content);
                          }

                          blacklist = (List<String>) parsed;
                      }
                      PolicyEntity policyApn = MdmDataUtils.getPolicyByName("policyApn");
                      // A missing APN policy counts as mode 2, which skips the block. Modes 0 and
                      // 1 act only on matching intent actions.
                      Integer apn = policyApn != null ? policyApn.getMode() : null;
                      if ((apn != null ? apn : 2) < 2) {
                          // Mode 0 with the APN settings action sets allow_adding_apns_bool to
                          // false and kills the settings process. Mode 1 with the edit action sets
                          // readOnly. For example, mode 1 with the APN settings action changes
                          // nothing.
                          if (apn != null && apn == 0 && TextUtils.equals("android.settings.APN_SETTINGS", intent.getAction())) {
                              intent.putExtra("allow_adding_apns_bool", false);
                              MdmManager.getInstance().killApplicationProcess("com.android.settings");
                          } else if (apn != null && apn == 1 && TextUtils.equals("android.intent.action.EDIT", intent.getAction())) {
                              intent.putExtra("readOnly", true);
                          }
                      }
                      // A null kiosk app is treated as empty.
                      String kioskApp = MdmManager.getInstance().getKioskApp();
                      if (kioskApp == null) {
                          kioskApp = "";
                      }

                      // Posts KioskFloatTask variant 2 on the main handler when no kiosk app is
                      // set, and variant 1 otherwise.
                      if (TextUtils.isEmpty(kioskApp)) {
                          KioskAppManager kioskAppManager2 = KioskAppManager.getInstance();
                          MainHandler.handler.post(new KioskFloatTask(kioskAppManager2, 2));
                      } else {
                          KioskAppManager kioskAppManager = KioskAppManager.getInstance();
                          MainHandler.handler.post(new KioskFloatTask(kioskAppManager, 1));
                          // The non-short-circuit & evaluates both sides. It is true when a kiosk
                          // app is set and the launching package differs from it.
                          boolean otherApp = !TextUtils.isEmpty(kioskApp) & !TextUtils.equals(kioskApp, packageName);
                          if (otherApp) {
                              // While a permission controller or package installer is in the
                              // foreground, the launch is left alone and the blacklist check is
                              // skipped.
                              if (AppUtils.isAppForeground("com.android.permissioncontroller") || AppUtils.isAppForeground("com.android.packageinstaller")) {
                                  break;
                              } else if (TextUtils.equals(packageName, "com.selrador.mdm")) {
                                  Activity topActivity = ActivityUtils.getTopActivity();
                                  if (topActivity != null) {
                                      topActivity.finish();
                                      topActivity.overridePendingTransition(0, 0);
                                  }
                              } else {
                                  // Any other package is logged and its process killed.
                                  MdmDataUtils.logInfo(TextConcat.surround("存在霸屏应用，", packageName, "被结束"));
                                  MdmManager.getInstance().killApplicationProcess(packageName);
                              }
                              // If the kiosk app is not in the foreground, it is launched and the
                              // case ends without the blacklist check. Otherwise execution falls
                              // through to that check.
                              if (!TextUtils.isEmpty(kioskApp) && !AppUtils.isAppForeground(kioskApp)) {
                                  AppUtils.launchApp(kioskApp);
                                  break;
                              }
                          }
                      }
                      // With a kiosk app set, this check is reached only when the package is the
                      // kiosk app itself or the kiosk app is already in the foreground.
                      if (blacklist != null && blacklist.contains(packageName)) {
                          MdmDataUtils.logInfo(packageName + "为运行黑名单应用");
                          MdmManager.getInstance().killApplicationProcess(packageName);
                      }
                      break;
                  }
                }
                // Stores the holder's helper in the shared float-window map under its config tag,
                // but only when createWindow reports success. A repeated tag replaces the earlier
                // entry.
                case 26: {
                    FloatHolder floatHolder = (FloatHolder)this.target;
                    FloatViewHolder viewHolder = (FloatViewHolder)this.payload;
                    if (viewHolder.createWindow()) {
                        ConcurrentHashMap windows = FloatManager.floatWindows;
                        String floatTag = ((FloatConfig) floatHolder.config).getFloatTag();
                        windows.put(floatTag, (FloatViewHolder) floatHolder.helper);
                    }
                    break;
                }
                // Fills a lazy provider once. The emitter is taken and cleared and the result
                // stored under the provider's lock, then the result is emitted.
                case 27: {
                    LazyProvider lazyProvider = (LazyProvider)this.target;
                    ProviderResult providerResult = (ProviderResult)this.payload;
                    ProviderEmitter emitter;
                    // A second call finds that delegate is no longer EMPTY and throws
                    // IllegalStateException.
                    if (lazyProvider.delegate != LazyProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    synchronized (lazyProvider) {
                        emitter = lazyProvider.emitter;
                        lazyProvider.emitter = null;
                        lazyProvider.delegate = providerResult;
                    }
                    // emit runs after the lock is released, using the emitter captured inside it.
                    emitter.emit(providerResult);
                    break;
                }
                // Until values exists, results are queued unresolved in pending. After that, each
                // one is resolved with get and its value appended to values, all under the queue's
                // lock.
                case 28: {
                    ProviderQueue providerQueue = (ProviderQueue)this.target;
                    ProviderResult providerResult = (ProviderResult)this.payload;
                    synchronized (providerQueue) {
                        if (providerQueue.values == null) {
                            providerQueue.pending.add(providerResult);
                        } else {
                            Object item = providerResult.get();
                            providerQueue.values.add(item);
                        }
                    }
                    break;
                }
                // Any kind outside 0 to 28 lands here.
                default:
                    ((CallSessionTask)this.target).applyTypeface((Typeface)this.payload);
            }

        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword here only satisfies the
            // compiler's flow checks.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
