// Stand-in for Fetch2's Fetch (com.tonyodev.fetch2, not served; DownloadService names it db.DbUtil): the download
// client kept on DownloadManager. u4ae.u588 is the implementation, downloads are handed on to OkHttp.
package db;

import app.result.ResultListener;
import download.WorkSpecBuilder;
import ue88.u560;

public abstract class DbUtil {
    // Callers synchronize on it to wait until an operation in progress on this client is done.
    public final Object lock = new Object();

    public abstract DbUtil addListener(u560 listener);

    // onError gets the DownloadErrorCode when the request cannot be enqueued.
    public abstract DbUtil enqueue(WorkSpecBuilder request, ResultListener onError);

    public abstract DbUtil pause(int id);

    public abstract DbUtil resume(int id);

    public abstract DbUtil cancel(int id);
}
