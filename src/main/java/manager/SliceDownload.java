package manager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.worker.BackgroundTask;
import download.ApkRequest;
import download.Request;
import helper.DownloadUtils;
import progress.ProgressListener;
import slice.ChunkSink;
import slice.Response;
import slice.SliceInfo;

/**
 * Downloads one file in parallel byte ranges (slices). Each slice runs as BackgroundTask kind 15,
 * writes its bytes through the sink at their absolute position and keeps its own progress in a
 * small file under saveDir, so a paused or failed download resumes where each slice stopped.
 */
public final class SliceDownload implements DownloadTask {
    /** Sends the requests; the same client serves every slice. */
    public interface Client {
        Response execute(Request request, Map<String, String> extraHeaders) throws IOException;

        void prepare(Request request);

        void closeResponse(Response response) throws IOException;
    }

    private final ApkRequest request;
    public final String saveDir;
    public final Client client;
    public final Map<String, String> extraHeaders;
    public final ChunkSink fileUtils2;
    public final DownloadLogger errorSink;
    public final long reportIntervalNanos;
    // The number of slices; listeners need it to add the slices up.
    public final int tag;
    // The total size is unknown: one slice reads until the stream ends.
    public final boolean unbounded;
    private final long contentLength;
    public final Object lock = new Object();
    public volatile boolean paused;
    public volatile boolean cancelled;
    public volatile long totalBytes;
    public volatile Exception lastError;
    public volatile ProgressListener progressListener;
    private CountDownLatch remaining;

    public SliceDownload(ApkRequest request, String saveDir, Client client, Map<String, String> extraHeaders, ChunkSink sink,
                         DownloadLogger errorSink, long contentLength, int sliceCount, long reportIntervalNanos) {
        this.request = request;
        this.saveDir = saveDir;
        this.client = client;
        this.extraHeaders = extraHeaders;
        this.fileUtils2 = sink;
        this.errorSink = errorSink;
        this.contentLength = contentLength;
        this.unbounded = contentLength < 1L;
        this.tag = this.unbounded ? 1 : Math.max(1, sliceCount);
        this.reportIntervalNanos = reportIntervalNanos;
    }

    public ApkRequest getRequest() {
        return request;
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void run() {
        List<SliceInfo> slices = new ArrayList<>();
        long size = unbounded ? 0L : contentLength / tag;
        for (int i = 0; i < tag; i++) {
            long start = i * size;
            long end = unbounded ? 0L : (i == tag - 1 ? contentLength : start + size);
            slices.add(new SliceInfo(request.packageId, i, start, end, savedProgress(i)));
        }
        remaining = new CountDownLatch(slices.size());
        ExecutorService pool = Executors.newFixedThreadPool(slices.size());
        try {
            for (SliceInfo slice : slices) {
                pool.execute(new BackgroundTask(this, 15, slice));
            }
            remaining.await();
        } catch (InterruptedException e) {
            cancelled = true;
            Thread.currentThread().interrupt();
        } finally {
            pool.shutdown();
        }
        // The progress files are only needed to resume; a finished download drops them.
        if (lastError == null && !cancelled && !paused) {
            for (SliceInfo slice : slices) {
                new File(DownloadUtils.chunkDataPath(saveDir, slice.downloadId, slice.index)).delete();
            }
        }
    }

    /** Called by each slice when it stops, whether done, failed, paused or cancelled. */
    public void finish() {
        CountDownLatch latch = remaining;
        if (latch != null) {
            latch.countDown();
        }
    }

    // The 8-byte progress a slice saved last time, 0 when there is none.
    private long savedProgress(int index) {
        File file = new File(DownloadUtils.chunkDataPath(saveDir, request.packageId, index));
        if (file.length() < 8L) {
            return 0L;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return in.readLong();
        } catch (IOException e) {
            return 0L;
        }
    }
}
