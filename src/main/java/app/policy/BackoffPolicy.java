package app.policy;

/**
 * Which network a download may use. GLOBAL_OFF on the poller means "no global setting": each
 * download's own choice applies, and GLOBAL_OFF on a download then means any network.
 */
public enum BackoffPolicy {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
