package manager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.entity.ActionObjectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.context.AppContext;
import app.download.DownloadCallback;
import app.ipc.ExceptionLogger;
import app.receiver.DispatchReceiver;
import listener.EventRefreshListener;

/**
 * The app's event hub. Screens, services and binders register here for ActionObjectEntity events
 * (package changes, policy and launcher settings, network state, commands from the server) and
 * for download progress. R8 left the callers with several names for one member (addListener,
 * register, addEventRefreshListener; post, dispatch, handleAction, notifyAction); they are kept as
 * names of the same operation.
 */
public final class AppInstallManager {
    public static final AppInstallManager instance = new AppInstallManager();
    // The Kotlin callers read the same object under this name.
    public static final AppInstallManager manager = instance;

    // Copy-on-write, so a listener may unregister itself while an event is being delivered.
    private final List<EventRefreshListener> eventListeners = new CopyOnWriteArrayList<>();

    // The binders that take key events; each one adds itself when made and is removed when its
    // client dies. listeners is the same list.
    public final ArrayList<Object> binders = new ArrayList<>();
    public final ArrayList<Object> listeners = binders;

    // Download progress callbacks, added by the screens and the download service themselves.
    // listenerList is the same list.
    public final ArrayList<DownloadCallback> downloadCallbacks = new ArrayList<>();
    public final ArrayList<DownloadCallback> listenerList = downloadCallbacks;

    // Every event is also set here, for screens that observe it instead of registering.
    public final MutableLiveData<ActionObjectEntity> eventLiveData = new MutableLiveData<>();
    // Stays empty until an install changes something, so the store knows whether to reload.
    public final MutableLiveData<Object> installState = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Store lists handed over for installation (MineResultHandler); they wait here, off the caller's thread.
    public final TaskQueue taskQueue = new TaskQueue();

    private AppInstallManager() {
        Context context = AppContext.get().context;
        // Package added, removed or replaced anywhere on the device becomes a PackageChanged event.
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            filter.addDataScheme("package");
            try {
                context.registerReceiver(new DispatchReceiver(2, this), filter);
            } catch (Throwable th) {
                ExceptionLogger.log(th);
            }
        }
    }

    public static AppInstallManager getInstance() {
        return instance;
    }

    // PolicyApplier reaches the hub as the installer that keeps the install-policy listener.
    public static AppInstallManager getInstaller() {
        return instance;
    }

    public void addListener(EventRefreshListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeListener(EventRefreshListener listener) {
        eventListeners.remove(listener);
    }

    public void register(EventRefreshListener listener) {
        addListener(listener);
    }

    public void unregister(EventRefreshListener listener) {
        removeListener(listener);
    }

    public void addEventRefreshListener(EventRefreshListener listener) {
        addListener(listener);
    }

    public void removeEventRefreshListener(EventRefreshListener listener) {
        removeListener(listener);
    }

    /**
     * No stored install policy: the policy listener has nothing to enforce, so it stops listening.
     */
    public void install(EventRefreshListener policyListener) {
        removeListener(policyListener);
    }

    /**
     * A stored install policy: the listener checks every package change against it.
     */
    public void update(EventRefreshListener policyListener) {
        addListener(policyListener);
    }

    /**
     * Delivers the event to every listener on the main thread, since most of them are screens. An
     * event posted from the main thread is delivered before this returns.
     */
    public void post(ActionObjectEntity event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    public void dispatch(ActionObjectEntity event) {
        post(event);
    }

    public void handleAction(ActionObjectEntity event) {
        post(event);
    }

    public void notifyAction(ActionObjectEntity event) {
        post(event);
    }

    private void deliver(ActionObjectEntity event) {
        eventLiveData.setValue(event);
        for (EventRefreshListener listener : eventListeners) {
            // One failing listener must not keep the event from the others.
            try {
                listener.onEventRefresh(event);
            } catch (Throwable th) {
                ExceptionLogger.log(th);
            }
        }
    }

    /**
     * Downloads a store app from the update list to the given apk path. The app rides along as
     * JSON ("apkExtra"); the server's download address is the app's filePath.
     */
    public void downloadApk(com.selrador.mdm.core.entity.ServerAppInfo info, String apkPath) {
        String extras = new com.google.gson.Gson().toJson(info);
        app.download.DownloadManager.getInstance().enqueue(info.getUrl(), apkPath, extras);
    }

    /**
     * Resumes a paused download: the same address and apk path are queued again, which continues
     * the partial file instead of starting over.
     */
    public void continueDownload(com.selrador.mdm.core.entity.ServerAppInfo info) {
        String apkPath = toast.ToastUtil.getApkFilePath(AppContext.get().context, info.getName(), info.getVersionName());
        downloadApk(info, apkPath);
    }

    public void addDownloadListener(DownloadCallback callback) {
        synchronized (downloadCallbacks) {
            if (!downloadCallbacks.contains(callback)) {
                downloadCallbacks.add(callback);
            }
        }
    }

    public void removeDownloadListener(DownloadCallback callback) {
        synchronized (downloadCallbacks) {
            downloadCallbacks.remove(callback);
        }
    }

    public void addDownloadCallback(DownloadCallback callback) {
        addDownloadListener(callback);
    }

    public void removeDownloadCallback(DownloadCallback callback) {
        removeDownloadListener(callback);
    }

    public void registerEventRefresh(DownloadCallback callback) {
        addDownloadListener(callback);
    }

    public void unregisterEventRefresh(DownloadCallback callback) {
        removeDownloadListener(callback);
    }

    /**
     * Progress of a download (started, queued, progress, paused, completed, failed ...) goes to
     * every download callback on the main thread.
     */
    public void handleUpdate(request.ApkRequest request) {
        mainHandler.post(() -> {
            ArrayList<DownloadCallback> snapshot;
            synchronized (downloadCallbacks) {
                snapshot = new ArrayList<>(downloadCallbacks);
            }
            for (DownloadCallback callback : snapshot) {
                callback.onDownloadUpdate(request);
            }
        });
    }

    public void handleStart(request.ApkRequest request) {
        handleUpdate(request);
    }

    /** A first-in first-out queue of store lists waiting for installation. */
    public static final class TaskQueue {
        private final java.util.concurrent.ConcurrentLinkedQueue<com.selrador.mdm.core.entity.AppStoreEntity> pending =
                new java.util.concurrent.ConcurrentLinkedQueue<>();

        public void enqueue(com.selrador.mdm.core.entity.AppStoreEntity entity) {
            pending.offer(entity);
        }
    }
}
