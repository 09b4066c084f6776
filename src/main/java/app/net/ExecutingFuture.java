/*
 * A Future that can also run a task on a given executor.
 */
package app.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutingFuture extends Future {
    void execute(Runnable what, Executor which);
}
