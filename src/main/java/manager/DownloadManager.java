package manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.function.Function;

import app.engine.ProxyAdapter;
import app.priority.PriorityIterator;
import app.worker.BackgroundTask;
import container.FloatHolder;
import download.ApkRequest;
import message.Executor;

/**
 * Runs at most a fixed number of downloads at once. start() books a slot and an entry in tasks,
 * then BackgroundTask kind 14 makes the task and runs it if the entry is still there (a download
 * removed in between is not started).
 */
public final class DownloadManager {
    public static final class ExecutorHolder {
        public volatile Executor executor;
    }

    public final Object lock = new Object();
    public final Map<Integer, DownloadTask> tasks = new HashMap<>();
    public final ExecutorHolder executorHolder = new ExecutorHolder();
    public final FloatHolder floatHolder = new FloatHolder();
    public final DownloadLogger logger = new DownloadLogger("DownloadManager");
    public final Semaphore slots;
    public final boolean flag;
    public final int progressUpdateInterval;
    public final ProxyAdapter proxy;
    public final PriorityIterator iterator;
    public final String tagName;
    private final Function<ApkRequest, DownloadTask> taskFactory;

    public DownloadManager(int maxConcurrent, Function<ApkRequest, DownloadTask> taskFactory, ProxyAdapter proxy,
                           boolean retryOnNetworkGain, int progressUpdateInterval, PriorityIterator iterator, String tagName) {
        this.slots = new Semaphore(maxConcurrent);
        this.taskFactory = taskFactory;
        this.proxy = proxy;
        this.flag = retryOnNetworkGain;
        this.progressUpdateInterval = progressUpdateInterval;
        this.iterator = iterator;
        this.tagName = tagName;
    }

    /** False when the download is already running or every slot is taken. */
    public boolean start(ApkRequest request, ExecutorService service) {
        synchronized (lock) {
            if (tasks.containsKey(request.packageId) || !slots.tryAcquire()) {
                return false;
            }
            tasks.put(request.packageId, null);
        }
        service.execute(new BackgroundTask(this, 14, request));
        return true;
    }

    public DownloadTask createTask(ApkRequest request) {
        return taskFactory.apply(request);
    }

    public void removeTask(ApkRequest request) {
        synchronized (lock) {
            tasks.remove(request.packageId);
        }
        floatHolder.remove(request.packageId);
    }
}
