// Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2, not served) under the name DefaultConfig and
// OtaUpdateClickListener use: on which networks a download may run.
package download;

public enum BackoffPolicy {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
