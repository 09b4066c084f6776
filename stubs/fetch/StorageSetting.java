// Stand-in for Fetch2's PrioritySort (com.tonyodev.fetch2, not served; DownloadService names it
// fetch.StorageSetting): which of the queued downloads of one priority starts first.
package fetch;

public enum StorageSetting {
    ASC,
    DESC
}
