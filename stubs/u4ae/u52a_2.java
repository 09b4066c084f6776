// Stand-in for Fetch2's posted client operations (com.tonyodev.fetch2, not served; R8 named it u4ae.u52a_2): kind 1
// deletes the downloads whose ids it is given, kind 2 runs the given u528 operation. The callback gets the list of
// downloads touched, on the main thread.
package u4ae;

import java.util.List;

import u7de.u780_2;

public class u52a_2 implements Runnable {
    public final Object operation;
    public final u588 fetch;
    public final u780_2 callback;
    public final int kind;

    public u52a_2(Object operation, u588 fetch, u780_2 callback, int kind) {
        this.operation = operation;
        this.fetch = fetch;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        List result = kind == 1 ? fetch.delete((List) operation) : ((u528) operation).run();
        if (callback != null) {
            u5ef_2.ԩ.post(() -> callback.ԭ(result));
        }
    }
}
