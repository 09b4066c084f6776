// Stand-in for Fetch2's setDownloadConcurrentLimit operation (com.tonyodev.fetch2, not served; MineCallback names
// it fetchimpl.ConcurrentLimitUpdate): posted on the client's worker, it sets how many downloads run at once.
package fetchimpl;

import u4ae.u588;

public class ConcurrentLimitUpdate implements Runnable {
    public final u588 fetch;
    public final int limit;

    public ConcurrentLimitUpdate(u588 fetch, int limit) {
        this.fetch = fetch;
        this.limit = limit;
    }

    @Override
    public void run() {
        fetch.setConcurrentLimit(limit);
    }
}
