// Stand-in for Fetch2's DownloadInfo (com.tonyodev.fetch2, not served; R8 named it ue23.u52e_2): one download as the
// download listeners and AppInstallManager see it. It is the app's ApkRequest, with Fetch2's own fields kept too.
package ue23;

import app.parcel.ParcelInfo;
import request.ApkRequest;
import status.DownloadStatus;
import ue88.u782_2;

/**
 * Field names are the ones R8 left, which the callers read: ޅ the download id, އ the tag the app
 * groups its downloads by (ListHandler deletes, cancels or removes all downloads of one tag), ގ the
 * status. The ApkRequest fields (id, tag, status, path, downloaded, size, speed) are kept in step.
 */
public class u52e_2 extends ApkRequest {
    public int ޅ;
    public String އ;
    public u782_2 ގ = u782_2.NONE;
    public ParcelInfo extras;
    // Why it failed, when it did.
    public ue88.u528 error;

    public u52e_2(int id, String tag) {
        super(null, null);
        this.ޅ = id;
        this.id = id;
        this.އ = tag;
        this.tag = tag;
    }

    public u52e_2(int id, String tag, String url, String file) {
        this(id, tag);
        this.url = url;
        this.filePath = file;
        this.path = file;
    }

    // Sets the extras, which the app's download screens read as request.params.
    public void setExtras(ParcelInfo value) {
        extras = value;
        request.params.clear();
        if (value != null) {
            request.params.putAll(value.data);
        }
    }

    // Sets the Fetch2 status and the status the app's download screens read.
    public void setStatus(u782_2 value) {
        ގ = value;
        switch (value) {
            case QUEUED:
                status = DownloadStatus.QUEUED;
                break;
            case DOWNLOADING:
                status = DownloadStatus.DOWNLOADING;
                break;
            case PAUSED:
                status = DownloadStatus.PAUSED;
                break;
            case COMPLETED:
                status = DownloadStatus.COMPLETED;
                break;
            case FAILED:
                status = DownloadStatus.FAILED;
                break;
            case CANCELLED:
            case REMOVED:
            case DELETED:
                status = DownloadStatus.CANCELLED;
                break;
            default:
                status = DownloadStatus.PENDING;
                break;
        }
    }

    // A snapshot for the listeners, which read it on the main thread while the transfer goes on.
    public u52e_2 copy() {
        u52e_2 copy = new u52e_2(ޅ, އ, url, filePath);
        copy.path = path;
        copy.headers.putAll(headers);
        copy.ގ = ގ;
        copy.status = status;
        copy.downloaded = downloaded;
        copy.size = size;
        copy.speed = speed;
        copy.setExtras(extras);
        copy.error = error;
        copy.packageName = packageName;
        return copy;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + ޅ + ", tag=" + އ + ", status=" + ގ + ")";
    }
}
