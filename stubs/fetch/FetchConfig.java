// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2, not served; DownloadService names it
// fetch.FetchConfig): how a download client of one namespace works.
package fetch;

import android.content.Context;

import holder.FloatHolder;
import http.HttpDownloader;
import logging.FetchLogger;

public class FetchConfig {
    public final Context context;
    public final String namespace;
    // How many downloads run at once; 0 keeps them queued.
    public final int concurrentLimit;
    // How often progress is reported, in ms.
    public final long progressInterval;
    public final HttpDownloader downloader;
    // The network type's name (GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED): the callers use several enums for it.
    public final String globalNetworkType;
    public final FetchLogger logger;
    public final boolean autoStart;
    public final FloatHolder storage;
    // ASC starts the download enqueued first.
    public final boolean oldestFirst;
    // How often a download that failed on a connection error is tried again by itself.
    public final int maxAutoRetryAttempts;

    public FetchConfig(Context context, String namespace, int concurrentLimit, long progressInterval,
            HttpDownloader downloader, BackoffPolicy globalNetworkType, FetchLogger logger, boolean loggingEnabled,
            boolean autoStart, ServerSetting fileServer, boolean hashCheck, FloatHolder storage,
            StorageSetting prioritySort, long activeDownloadsCheckInterval, boolean createFileOnEnqueue,
            int maxAutoRetryAttempts, boolean preAllocateFile) {
        this(context, namespace, concurrentLimit, progressInterval, downloader, (Enum<?>) globalNetworkType, logger,
                loggingEnabled, autoStart, storage, (Enum<?>) prioritySort, maxAutoRetryAttempts);
    }

    protected FetchConfig(Context context, String namespace, int concurrentLimit, long progressInterval,
            HttpDownloader downloader, Enum<?> globalNetworkType, FetchLogger logger, boolean loggingEnabled,
            boolean autoStart, FloatHolder storage, Enum<?> prioritySort, int maxAutoRetryAttempts) {
        this.context = context;
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
        this.progressInterval = progressInterval;
        this.downloader = downloader != null ? downloader : new HttpDownloader(null);
        this.globalNetworkType = globalNetworkType != null ? globalNetworkType.name() : "GLOBAL_OFF";
        this.logger = logger != null ? logger : new FetchLogger();
        this.logger.enabled = loggingEnabled;
        this.autoStart = autoStart;
        this.storage = storage != null ? storage : new FloatHolder(context, null);
        this.oldestFirst = prioritySort == null || !"DESC".equals(prioritySort.name());
        this.maxAutoRetryAttempts = maxAutoRetryAttempts;
    }
}
