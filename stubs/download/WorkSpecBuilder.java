// Stand-in for Fetch2's Request (com.tonyodev.fetch2, not served): what to download to where, and how.
package download;

import java.util.HashMap;
import java.util.Map;

/**
 * The id is derived from url and file, as the same download asked twice is one download.
 * maxAttempts is how often a failed download is retried by itself; autoRetry whether it starts
 * as soon as it is enqueued; timeout the connect/read timeout in ms (0: the client's default).
 */
public class WorkSpecBuilder {
    public final String url;
    public final String filePath;
    public final int id;
    public String tag;
    public final Map<String, String> headers = new HashMap<>();
    public RetryMode retryMode = RetryMode.ALL;
    public ConstraintsHolder constraints = ConstraintsHolder.NORMAL;
    public QuotaPolicy quotaPolicy = QuotaPolicy.UPDATE_ACCORDINGLY;
    public long priority;
    public boolean autoRetry = true;
    public long timeout;
    public int maxAttempts;
    // String pairs that ride along with the download (DownloadManager puts the APK's extra under "apkExtra").
    public app.parcel.ParcelInfo extras;

    public WorkSpecBuilder(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.id = (url.hashCode() * 31) + filePath.hashCode();
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "Request(url=" + url + ", file=" + filePath + ", id=" + id + ", tag=" + tag + ")";
    }
}
