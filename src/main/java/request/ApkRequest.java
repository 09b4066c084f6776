package request;

import java.util.HashMap;
import java.util.Map;

import app.policy.BackoffPolicy;
import download.ConstraintsHolder;
import download.QuotaPolicy;
import download.RetryMode;
import status.DownloadStatus;

/**
 * One download the app has enqueued (an APK, an OTA package): what was asked for, which
 * DispatchTask kind 13 copies into a new request when it is enqueued again.
 */
public class ApkRequest {
    public String url;
    public String filePath;
    public String tag;
    public final Map<String, String> headers = new HashMap<>();
    public RetryMode retryMode = RetryMode.ALL;
    public ConstraintsHolder constraints = ConstraintsHolder.NORMAL;
    public QuotaPolicy quotaPolicy = QuotaPolicy.UPDATE_ACCORDINGLY;
    public long priority;
    public boolean autoRetry = true;
    public long timeout;
    public int maxAttempts;

    // The same url saved to the same file is one download: the poller keys running downloads by it.
    public int id;
    // The app the APK installs, when known; the poller starts a download of an installed app on any network.
    public String packageName;
    // The network this download may use; GLOBAL_OFF leaves it to the poller's global setting.
    public BackoffPolicy disabled = BackoffPolicy.GLOBAL_OFF;

    // Where it stands, as the download callbacks see it.
    public DownloadStatus status = DownloadStatus.PENDING;
    // Where the file is being written; R8 left the callbacks this name for filePath.
    public String path;
    // Bytes written so far, the whole size (-1 while unknown) and bytes per second.
    public long downloaded;
    public long size = -1;
    public long speed;
    // What the download was asked with, as the download screens read it: params are the string pairs that ride
    // along (DownloadManager puts the APK's extra under "apkExtra").
    public final Request request = new Request();

    // For callers that fill url and filePath afterwards; id then stays the one of empty values.
    public ApkRequest() {
        this("", "");
    }

    public ApkRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.id = (url + filePath).hashCode();
        this.path = filePath;
    }

    // Percent done, 0 while the size is unknown.
    public int getProgress() {
        if (size <= 0) {
            return 0;
        }
        return (int) Math.min(100, downloaded * 100 / size);
    }

    public int progress() {
        return getProgress();
    }

    public static final class Request {
        public final Map<String, String> params = new HashMap<>();
    }
}
