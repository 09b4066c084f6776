// Stand-in for Fetch2's FetchImpl (com.tonyodev.fetch2, not served; R8 named it u4ae.u588): the download client.
// Downloads are handed on to OkHttp; a partly written file is continued with a Range request.
package u4ae;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.result.ResultListener;
import db.DbUtil;
import download.DownloadErrorCode;
import download.WorkSpecBuilder;
import fetch.FetchConfig;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import u7de.u780_2;
import u7de.u781_2;
import ue23.u52e_2;
import ue88.u528;
import ue88.u560;
import ue88.u782_2;

/**
 * Every operation runs on the worker ԩ in the order it was asked for; transfers run on their own
 * threads, at most concurrentLimit at once. Listeners and callbacks are called on the main thread
 * with a snapshot of the download.
 */
public class u588 extends DbUtil {
    // The lock callers wait on; the same object as DbUtil.lock.
    public final Object Ԯ = lock;
    public final u781_2 ԩ;
    public final FetchConfig config;

    private final OkHttpClient client;
    private final Map<Integer, u52e_2> downloads = new LinkedHashMap<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private final Map<Integer, Integer> attempts = new HashMap<>();
    private final List<u560> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService transfers = Executors.newCachedThreadPool();
    private int running;
    // How many downloads run at once; starts as the configured limit, changed by setConcurrentLimit.
    private int concurrentLimit;

    public u588(FetchConfig config) {
        this.config = config;
        this.client = config.downloader.client;
        this.concurrentLimit = config.concurrentLimit;
        this.ԩ = new u781_2(config.namespace);
        watchNetwork();
    }

    // addListener
    public u588 Ϳ(u560 listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public DbUtil addListener(u560 listener) {
        return Ϳ(listener);
    }

    // enqueue
    public u588 Ԫ(WorkSpecBuilder request, u780_2 onError) {
        ԩ.Ԩ(() -> {
            DownloadErrorCode error = add(request);
            if (error != null && onError != null) {
                u5ef_2.ԩ.post(() -> onError.ԭ(error));
            }
        });
        return this;
    }

    @Override
    public DbUtil enqueue(WorkSpecBuilder request, ResultListener onError) {
        return Ԫ(request, onError != null ? onError::onResult : null);
    }

    // getDownloads: the callback gets the list of all downloads.
    public u588 ԫ(u780_2 callback) {
        ԩ.Ԩ(() -> {
            List<u52e_2> list = snapshot();
            u5ef_2.ԩ.post(() -> callback.ԭ(list));
        });
        return this;
    }

    // The worker the operations are posted on (Fetch2's handlerWrapper).
    public u781_2 getHandler() {
        return ԩ;
    }

    // The same as getDownloads (ԫ): TaskActivity reaches it under this name.
    public u588 execute(u780_2 callback) {
        return ԫ(callback);
    }

    // Run on the worker (fetch.FetchTask): snapshots of the downloads whose status is one of these.
    public List<u52e_2> getDownloadsWithStatus(List statuses) {
        List<u52e_2> list = new ArrayList<>();
        for (u52e_2 download : snapshot()) {
            if (statuses.contains(download.status)) {
                list.add(download);
            }
        }
        return list;
    }

    // cancel
    public u588 Ԭ(int id) {
        ԩ.Ԩ(() -> stop(id, u782_2.CANCELLED));
        return this;
    }

    @Override
    public DbUtil cancel(int id) {
        return Ԭ(id);
    }

    @Override
    public DbUtil pause(int id) {
        ԩ.Ԩ(() -> stop(id, u782_2.PAUSED));
        return this;
    }

    @Override
    public DbUtil resume(int id) {
        ԩ.Ԩ(() -> {
            u52e_2 download;
            synchronized (downloads) {
                download = downloads.get(id);
            }
            if (download != null && (download.ގ == u782_2.PAUSED || download.ގ == u782_2.FAILED
                    || download.ގ == u782_2.CANCELLED)) {
                download.setStatus(u782_2.QUEUED);
                tell(download, (l, d) -> l.ԫ(d));
                startNext();
            }
        });
        return this;
    }

    // Runs on the worker. A higher limit starts waiting downloads at once; a lower one lets the running ones
    // finish and starts no more until fewer than the limit run.
    public void setConcurrentLimit(int limit) {
        synchronized (downloads) {
            concurrentLimit = limit;
        }
        startNext();
    }

    // Deletes the downloads with these ids and their files; the result is the list of the deleted ones.
    public List<u52e_2> delete(List ids) {
        return forget(ids, true);
    }

    // Forgets the downloads with these ids and keeps their files.
    public List<u52e_2> remove(List ids) {
        return forget(ids, false);
    }

    private List<u52e_2> forget(List ids, boolean deleteFile) {
        List<u52e_2> result = new ArrayList<>();
        for (Object value : ids) {
            int id = (Integer) value;
            u52e_2 download;
            synchronized (downloads) {
                download = downloads.remove(id);
                Call call = calls.remove(id);
                if (call != null) {
                    call.cancel();
                }
            }
            if (download == null) {
                continue;
            }
            download.setStatus(deleteFile ? u782_2.DELETED : u782_2.REMOVED);
            if (deleteFile && download.path != null) {
                new File(download.path).delete();
            }
            result.add(download.copy());
            tell(download, (l, d) -> l.ՠ(d));
        }
        return result;
    }

    // Adds the request, or updates the download it names (the same url into the same file).
    private DownloadErrorCode add(WorkSpecBuilder request) {
        if (request.url == null || request.filePath == null) {
            return DownloadErrorCode.REQUEST_NOT_SUCCESSFUL;
        }
        u52e_2 download;
        synchronized (downloads) {
            download = downloads.get(request.id);
            if (download == null) {
                // Without a tag of its own a download is tagged with its url: DownloadManager.delete and
                // cancel name the downloads they act on by url.
                download = new u52e_2(request.id, request.tag != null ? request.tag : request.url, request.url,
                        request.filePath);
                downloads.put(request.id, download);
            } else if (download.ގ == u782_2.DOWNLOADING || download.ގ == u782_2.QUEUED) {
                return null;
            }
            download.headers.clear();
            download.headers.putAll(request.headers);
            download.setExtras(request.extras);
            download.error = null;
            attempts.put(request.id, 0);
        }
        config.storage.prepare(request.filePath);
        u52e_2 added = download;
        added.setStatus(u782_2.ADDED);
        tell(added, (l, d) -> l.Ԩ(d));
        added.setStatus(u782_2.QUEUED);
        boolean waiting = !networkAllowed();
        tell(added, (l, d) -> l.Ϳ(d, waiting));
        if (config.autoStart) {
            startNext();
        }
        return null;
    }

    private void stop(int id, u782_2 status) {
        u52e_2 download;
        synchronized (downloads) {
            download = downloads.get(id);
            if (download == null || download.ގ == u782_2.COMPLETED) {
                return;
            }
            download.setStatus(status);
            Call call = calls.remove(id);
            if (call != null) {
                call.cancel();
            }
        }
        if (status == u782_2.PAUSED) {
            tell(download, (l, d) -> l.Ԫ(d));
        } else {
            tell(download, (l, d) -> l.ԯ(d));
        }
    }

    // Starts queued downloads while fewer than concurrentLimit run and the network allows it.
    private void startNext() {
        if (!networkAllowed()) {
            return;
        }
        List<u52e_2> start = new ArrayList<>();
        synchronized (downloads) {
            List<u52e_2> queued = new ArrayList<>();
            for (u52e_2 download : downloads.values()) {
                if (download.ގ == u782_2.QUEUED) {
                    queued.add(download);
                }
            }
            if (!config.oldestFirst) {
                java.util.Collections.reverse(queued);
            }
            for (u52e_2 download : queued) {
                if (running >= concurrentLimit) {
                    break;
                }
                running++;
                download.setStatus(u782_2.DOWNLOADING);
                start.add(download);
            }
        }
        for (u52e_2 download : start) {
            transfers.execute(() -> transfer(download));
        }
    }

    private void transfer(u52e_2 download) {
        File file = new File(download.path);
        long existing = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(download.url);
        for (Map.Entry<String, String> header : download.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        Call call = client.newCall(builder.build());
        synchronized (downloads) {
            if (download.ގ != u782_2.DOWNLOADING) {
                finish(download);
                return;
            }
            calls.put(download.ޅ, call);
        }
        tell(download, (l, d) -> l.ԭ(d, new ArrayList<>(), 1));
        try (Response response = call.execute()) {
            if (response.code() == 416 && existing > 0) {
                // The file is already whole.
                download.downloaded = existing;
                download.size = existing;
                complete(download);
                return;
            }
            if (!response.isSuccessful()) {
                fail(download, response.code() == 404 ? DownloadErrorCode.HTTP_NOT_FOUND
                        : DownloadErrorCode.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                fail(download, DownloadErrorCode.EMPTY_RESPONSE_FROM_SERVER, null);
                return;
            }
            boolean append = response.code() == 206;
            long start = append ? existing : 0;
            long length = body.contentLength();
            download.downloaded = start;
            download.size = length < 0 ? -1 : start + length;
            u7de.u528 block = new u7de.u528(download.ޅ);
            long lastReport = System.currentTimeMillis();
            long bytesSinceReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (download.ގ != u782_2.DOWNLOADING) {
                        finish(download);
                        return;
                    }
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    bytesSinceReport += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= config.progressInterval) {
                        download.speed = bytesSinceReport * 1000 / Math.max(1, now - lastReport);
                        lastReport = now;
                        bytesSinceReport = 0;
                        block.downloaded = download.downloaded;
                        block.size = download.size;
                        long left = download.size > 0 ? download.size - download.downloaded : -1;
                        long eta = left >= 0 && download.speed > 0 ? left * 1000 / download.speed : -1;
                        long speed = download.speed;
                        tell(download, (l, d) -> l.Ԭ(d, block, 1));
                        tell(download, (l, d) -> l.Ԯ(d, eta, speed));
                    }
                }
            }
            if (download.size < 0) {
                download.size = download.downloaded;
            }
            complete(download);
        } catch (IOException e) {
            if (download.ގ != u782_2.DOWNLOADING) {
                // Paused, cancelled or removed while the transfer ran.
                finish(download);
                return;
            }
            int tries;
            synchronized (downloads) {
                Integer count = attempts.get(download.ޅ);
                tries = count == null ? 1 : count + 1;
                attempts.put(download.ޅ, tries);
            }
            if (tries <= config.maxAutoRetryAttempts) {
                config.logger.d("retry " + tries + " of " + download);
                synchronized (downloads) {
                    calls.remove(download.ޅ);
                    download.setStatus(u782_2.QUEUED);
                    running--;
                }
                startNext();
                return;
            }
            DownloadErrorCode code = e instanceof UnknownHostException ? DownloadErrorCode.UNKNOWN_HOST
                    : e instanceof SocketTimeoutException ? DownloadErrorCode.CONNECTION_TIMED_OUT
                    : DownloadErrorCode.UNKNOWN_IO_ERROR;
            fail(download, code, e);
        }
    }

    private void complete(u52e_2 download) {
        download.speed = 0;
        download.setStatus(u782_2.COMPLETED);
        finish(download);
        config.logger.d("completed " + download);
        tell(download, (l, d) -> l.ԩ(d));
    }

    private void fail(u52e_2 download, DownloadErrorCode code, Exception exception) {
        download.speed = 0;
        if (exception != null) {
            code.exception = exception;
        }
        download.error = new u528(code, exception);
        download.setStatus(u782_2.FAILED);
        finish(download);
        config.logger.e("failed " + download + ": " + code, exception);
        u528 error = download.error;
        tell(download, (l, d) -> l.ֈ(d, error, exception));
    }

    // The transfer of this download is over: its slot goes to the next queued one.
    private void finish(u52e_2 download) {
        synchronized (downloads) {
            calls.remove(download.ޅ);
            running--;
        }
        ԩ.Ԩ(this::startNext);
    }

    private List<u52e_2> snapshot() {
        List<u52e_2> list = new ArrayList<>();
        synchronized (downloads) {
            for (u52e_2 download : downloads.values()) {
                list.add(download.copy());
            }
        }
        return list;
    }

    private interface Event {
        void send(u560 listener, u52e_2 download);
    }

    // Each event carries the download as it was when it happened: a progress event delivered after
    // the completion must not read as a second completion.
    private void tell(u52e_2 download, Event event) {
        u52e_2 state = download.copy();
        u5ef_2.ԩ.post(() -> {
            for (u560 listener : listeners) {
                event.send(listener, state);
            }
        });
    }

    // WIFI_ONLY and UNMETERED need an unmetered network; GLOBAL_OFF and ALL take any connected one.
    private boolean networkAllowed() {
        Context context = config.context;
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        if (capabilities == null) {
            return false;
        }
        if ("WIFI_ONLY".equals(config.globalNetworkType) || "UNMETERED".equals(config.globalNetworkType)) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }
        return true;
    }

    // Queued downloads start when a network comes up.
    private void watchNetwork() {
        Context context = config.context;
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    ԩ.Ԩ(u588.this::startNext);
                }
            });
        } catch (RuntimeException e) {
            config.logger.e("network callback not registered", e);
        }
    }
}
