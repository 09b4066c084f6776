// Stand-in for Fetch2's Status (com.tonyodev.fetch2, not served; R8 named it ue88.u782_2): where a download stands.
package ue88;

/**
 * A download starts as NONE, is ADDED or QUEUED when enqueued, then DOWNLOADING, and ends as
 * COMPLETED, FAILED, CANCELLED, REMOVED (forgotten, file kept) or DELETED (file deleted too).
 */
public enum u782_2 {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED,
    DELETED,
    ADDED
}
