package helper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import download.ApkRequest;
import download.Request;

/** Builds the requests and file names the sliced download uses. */
public final class DownloadUtils {
    // Bit of the defaults mask saying the method was not given, so GET is used.
    private static final int DEFAULT_METHOD = 8;

    private DownloadUtils() {
    }

    /**
     * A request for bytes start up to end (exclusive) of the download; an end below 1 leaves the
     * range open.
     * defaults is a mask of the arguments left at their default; with bit 8 set the method is GET.
     */
    public static Request buildRangedDownload(ApkRequest download, long start, long end, String method, int segment, int defaults) {
        if ((defaults & DEFAULT_METHOD) != 0 || method == null) {
            method = "GET";
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Range", "bytes=" + Math.max(start, 0L) + "-" + (end < 1L ? "" : String.valueOf(end - 1L)));
        return new Request(download.url, method, headers, download.file, download.packageId, segment);
    }

    /** Where slice index of download id keeps its saved progress. */
    public static String chunkDataPath(String saveDir, int id, int index) {
        return saveDir + File.separator + id + "." + index + ".data";
    }
}
