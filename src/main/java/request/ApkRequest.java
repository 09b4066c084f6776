package request;

import java.util.HashMap;
import java.util.Map;

import download.ConstraintsHolder;
import download.QuotaPolicy;
import download.RetryMode;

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

    public ApkRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}
