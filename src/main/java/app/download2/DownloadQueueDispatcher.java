/*
 * Splits a download list into nine status groups by reading each element's ގ status. Then, unless
 * the change reason is a block update, it posts an MdmTask onto u5ef_2.ԩ carrying this dispatcher,
 * the whole list, the reason and the single triggering download.
 */
package app.download2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import task.MdmTask;

import u4ae.u5ef_2;

import u7de.u785_2;

import ue23.u52e_2;

import ue88.u782_2;

public final class DownloadQueueDispatcher {

    /**
     * Insertion-ordered set, so iteration follows the order of first addition and a duplicate add
     * is ignored; it is raw-typed, so any object is accepted.
     */
    public final LinkedHashSet listeners;

    public DownloadQueueDispatcher(String namespace) {
        this.listeners = new LinkedHashSet();
    }

    public final void dispatchDownloads(List downloads, u52e_2 download, u785_2 reason) {
        Iterable iterable = downloads;
        ArrayList arrayList = new ArrayList();
        // Each of the nine loops walks the full list again and casts every element to u52e_2, so a
        // list holding another type fails here with ClassCastException; an element whose status
        // matches none of the nine constants lands in no group.
        for (Object obj : iterable) {
            if (((u52e_2) obj).ގ == u782_2.QUEUED) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            if (((u52e_2) obj2).ގ == u782_2.ADDED) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : iterable) {
            if (((u52e_2) obj3).ގ == u782_2.PAUSED) {
                arrayList3.add(obj3);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : iterable) {
            if (((u52e_2) obj4).ގ == u782_2.DOWNLOADING) {
                arrayList4.add(obj4);
            }
        }
        ArrayList arrayList5 = new ArrayList();
        for (Object obj5 : iterable) {
            if (((u52e_2) obj5).ގ == u782_2.COMPLETED) {
                arrayList5.add(obj5);
            }
        }
        ArrayList arrayList6 = new ArrayList();
        for (Object obj6 : iterable) {
            if (((u52e_2) obj6).ގ == u782_2.CANCELLED) {
                arrayList6.add(obj6);
            }
        }
        ArrayList arrayList7 = new ArrayList();
        for (Object obj7 : iterable) {
            if (((u52e_2) obj7).ގ == u782_2.FAILED) {
                arrayList7.add(obj7);
            }
        }
        ArrayList arrayList8 = new ArrayList();
        for (Object obj8 : iterable) {
            if (((u52e_2) obj8).ގ == u782_2.DELETED) {
                arrayList8.add(obj8);
            }
        }
        ArrayList arrayList9 = new ArrayList();
        for (Object obj9 : iterable) {
            if (((u52e_2) obj9).ގ == u782_2.REMOVED) {
                arrayList9.add(obj9);
            }
        }
        // Only DOWNLOAD_BLOCK_UPDATED suppresses the post; a null reason compares unequal and is
        // posted like any other.
        if (reason != u785_2.DOWNLOAD_BLOCK_UPDATED) {
            u5ef_2.ԩ.post(new MdmTask(this, downloads, reason, download));
        }
    }
}
