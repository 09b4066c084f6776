// Stand-in for Fetch2's Status default (com.tonyodev.fetch2, not served; DefaultConfig names it download.FormatType):
// the status a download has before it is enqueued.
package download;

public enum FormatType {
    NONE
}
