// Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2, not served; R8 named it ue88.u58f_2): on which networks a
// download may run.
package ue88;

public enum u58f_2 {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
