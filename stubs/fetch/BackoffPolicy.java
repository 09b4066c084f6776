// Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2, not served; DownloadService names it fetch.BackoffPolicy):
// on which networks a download may run.
package fetch;

public enum BackoffPolicy {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
