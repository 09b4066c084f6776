// Stand-in for Fetch2's DownloadBlock (com.tonyodev.fetch2core, not served; R8 named it u7de.u528): one part of a
// download. The stand-in downloads each file as one part.
package u7de;

public class u528 {
    public final int downloadId;
    public long downloaded;
    public long size;

    public u528(int downloadId) {
        this.downloadId = downloadId;
    }
}
