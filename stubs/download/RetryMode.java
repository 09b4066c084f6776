// Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2, not served): on which networks a download may run.
package download;

public enum RetryMode {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
