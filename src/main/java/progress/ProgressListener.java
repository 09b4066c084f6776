package progress;

import java.util.HashMap;
import java.util.Map;

import app.engine.ProxyAdapter;
import download.ApkRequest;
import message.Executor;
import slice.SliceResult;

/**
 * Turns slice progress into one percentage for the proxy, at most once per interval; the proxy
 * is called on the executor, not on the download threads.
 */
public final class ProgressListener {
    private final ProxyAdapter proxy;
    private final Executor executor;
    public final boolean retryOnNetworkGain;
    private final int intervalMillis;
    // Per slice index: {bytes saved, slice size}.
    private final Map<Integer, long[]> slices = new HashMap<>();
    private long lastReportMillis;
    private int lastPercent = -1;

    public ProgressListener(ProxyAdapter proxy, Executor executor, boolean retryOnNetworkGain, int intervalMillis) {
        this.proxy = proxy;
        this.executor = executor;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.intervalMillis = intervalMillis;
    }

    public void onProgress(ApkRequest download, SliceResult slice, int totalSlices) {
        final int percent;
        synchronized (slices) {
            slices.put(slice.index, new long[]{slice.progress, slice.end - slice.start});
            // Until every slice has reported, the total size is not known.
            if (slices.size() < totalSlices) {
                return;
            }
            long saved = 0L;
            long size = 0L;
            for (long[] entry : slices.values()) {
                saved += entry[0];
                size += entry[1];
            }
            if (size <= 0L) {
                return;
            }
            long now = System.currentTimeMillis();
            int current = (int) Math.min(100L, saved * 100L / size);
            if (current == lastPercent || now - lastReportMillis < intervalMillis) {
                return;
            }
            lastReportMillis = now;
            lastPercent = current;
            percent = current;
        }
        if (proxy != null && executor != null) {
            executor.execute(() -> proxy.onProgress(percent));
        }
    }
}
