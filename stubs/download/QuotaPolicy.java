// Stand-in for Fetch2's EnqueueAction (com.tonyodev.fetch2, not served): what enqueueing does when the file is already
// being downloaded.
package download;

public enum QuotaPolicy {
    REPLACE_EXISTING,
    INCREMENT_FILE_NAME,
    DO_NOT_ENQUEUE_IF_EXISTING,
    UPDATE_ACCORDINGLY
}
