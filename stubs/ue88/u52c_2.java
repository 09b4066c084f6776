// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2, not served; R8 named it ue88.u52c_2).
package ue88;

import android.content.Context;

import fetch.FetchConfig;

public class u52c_2 extends FetchConfig {
    public u52c_2(Context context, String namespace, int concurrentLimit, long progressInterval,
            uaa1.u37f_2 downloader, u58f_2 globalNetworkType, u7de.u58f_2 logger, boolean loggingEnabled,
            boolean autoStart, u52e_2 fileServer, boolean hashCheck, u8c2.u620_2 storage, u620_2 prioritySort,
            long activeDownloadsCheckInterval, boolean createFileOnEnqueue, int maxAutoRetryAttempts,
            boolean preAllocateFile) {
        // fileServer, hashCheck, activeDownloadsCheckInterval, createFileOnEnqueue and
        // preAllocateFile are ignored in this stub; Fetch2's FetchConfiguration keeps them.
        super(context, namespace, concurrentLimit, progressInterval, downloader, globalNetworkType, logger,
                loggingEnabled, autoStart, storage, prioritySort, maxAutoRetryAttempts);
    }
}
