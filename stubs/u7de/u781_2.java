// Stand-in for Fetch2's HandlerWrapper (com.tonyodev.fetch2core, not served; R8 named it u7de.u781_2): the one
// worker thread a download client runs its operations on, in the order they are posted.
package u7de;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class u781_2 {
    private final ExecutorService worker;

    public u781_2(String namespace) {
        worker = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "fetch-" + namespace);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void Ԩ(Runnable runnable) {
        worker.execute(runnable);
    }

    // Fetch2's name for Ԩ.
    public void post(Runnable runnable) {
        Ԩ(runnable);
    }
}
