// Stand-in for the body of Fetch2's FetchImpl.getDownloadsWithStatus (com.tonyodev.fetch2, not served; R8 inlined the
// call into TaskActivity and left this task): posted on the client's worker, it lists the downloads in the given
// statuses and hands the list to the callback on the main thread.
package fetch;

import java.util.List;

import u4ae.u588;
import u4ae.u5ef_2;
import u7de.u780_2;

public final class FetchTask implements Runnable {
    public final u588 fetch;
    public final List statuses;
    public final u780_2 callback;

    public FetchTask(u588 fetch, List statuses, u780_2 callback) {
        this.fetch = fetch;
        this.statuses = statuses;
        this.callback = callback;
    }

    @Override
    public void run() {
        List list = fetch.getDownloadsWithStatus(statuses);
        u5ef_2.ԩ.post(() -> callback.ԭ(list));
    }
}
