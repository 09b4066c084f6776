/*
 * Takes a result that is cast to a list of downloads and, for each download whose tag field equals
 * tag, acts on it according to action. Action 0 submits a job for that single download id with
 * StringUtil(23). Action 1 calls Ԭ on the client. Any other action wraps the id in a u4ae.u528 and
 * submits it with StringUtil(22). The client is read from manager.fetch when the result arrives.
 * An empty list does nothing. Several matches each get their own call.
 */
package app.download;

import java.util.List;

import app.dispatch.StringUtil;

import u4ae.u588;

import u7de.u780_2;
import u7de.u781_2;

public final class ListHandler implements u780_2 {
    public final int action;
    public final DownloadManager manager;
    public final String tag;

    public ListHandler(DownloadManager downloadManager, String str, int action) {
        this.action = action;
        this.manager = downloadManager;
        this.tag = str;
    }

    @Override
    public final void ԭ(Object result) {
        // A result that is not such a list fails the cast with ClassCastException.
        switch (action) {
            case 0: {
                for (ue23.u52e_2 download : (List<ue23.u52e_2>) result) {
                    if (download.އ.equals(tag)) {
                        u588 fetch = manager.fetch;
                        List ids = kotlin.collections.CollectionsKt.listOf(download.ޅ);
                        StringUtil callback = new StringUtil(23);
                        // Submission runs under the client's lock, one job per matching download.
                        synchronized (fetch.Ԯ) {
                            ((u781_2) fetch.ԩ).Ԩ(new u4ae.u52a_2(ids, fetch, callback, 1));
                        }
                    }
                }
                return;
            }
            case 1: {
                for (ue23.u52e_2 download : (List<ue23.u52e_2>) result) {
                    if (download.އ.equals(tag)) {
                        manager.fetch.Ԭ(download.ޅ);
                    }
                }
                return;
            }
            default: {
                for (ue23.u52e_2 download : (List<ue23.u52e_2>) result) {
                    if (download.އ.equals(tag)) {
                        u588 fetch = manager.fetch;
                        List ids = kotlin.collections.CollectionsKt.listOf(download.ޅ);
                        StringUtil callback = new StringUtil(22);
                        u4ae.u528 removal = new u4ae.u528(fetch, 2, ids);
                        synchronized (fetch.Ԯ) {
                            ((u781_2) fetch.ԩ).Ԩ(new u4ae.u52a_2(removal, fetch, callback, 2));
                        }
                    }
                }
                return;
            }
        }
    }
}
