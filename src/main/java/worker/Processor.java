package worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import async.ResultFuture;

/**
 * Runs works in process, at most one per work id. When a run ends u560 kind 11 drops it and tells
 * the listeners; lock guards the map and the listener list.
 */
public final class Processor {
    public static final String TAG = "WM-Processor";

    public final Object lock = new Object();
    public final List<WorkObserver> listeners = new ArrayList<>();
    private final Map<String, HookDispatcher> workers = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public Object getWorker(String id) {
        synchronized (lock) {
            return workers.get(id);
        }
    }

    public void removeWorker(String id) {
        synchronized (lock) {
            workers.remove(id);
        }
    }

    public void addListener(WorkObserver listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    /** False when the work is already running here. */
    public boolean startWork(Header header, tasks.WorkResult extras) {
        HookDispatcher worker;
        synchronized (lock) {
            String id = header.workSpec.id;
            if (workers.containsKey(id)) {
                return false;
            }
            worker = new HookDispatcher(header.workSpec, header.body, extras);
            workers.put(id, worker);
        }
        ResultFuture result = new ResultFuture(executor.submit(worker));
        // Waits for the run on another thread, as the finishing step blocks on the future.
        executor.execute(new org.webrtc.u560(this, result, worker, 11));
        return true;
    }

    public boolean stopWork(String id) {
        HookDispatcher worker;
        synchronized (lock) {
            worker = workers.remove(id);
        }
        if (worker == null) {
            return false;
        }
        worker.stopped = true;
        return true;
    }
}
