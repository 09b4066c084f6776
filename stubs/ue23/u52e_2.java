// Stand-in for Fetch2's DownloadInfo (com.tonyodev.fetch2, not served; R8 named it ue23.u52e_2): one download as the
// download listeners and AppInstallManager see it.
package ue23;

import ue88.u782_2;

/**
 * Field names are the ones R8 left, which the callers read: ޅ the download id, އ the tag the app
 * groups its downloads by (ListHandler deletes, cancels or removes all downloads of one tag), ގ the
 * status.
 */
public class u52e_2 {
    public int ޅ;
    public String އ;
    public u782_2 ގ = u782_2.NONE;

    public u52e_2(int id, String tag) {
        this.ޅ = id;
        this.އ = tag;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + ޅ + ", tag=" + އ + ", status=" + ގ + ")";
    }
}
