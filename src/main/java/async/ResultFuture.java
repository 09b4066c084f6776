package async;

import java.util.concurrent.Future;

/** The pending outcome of a work run: true when the work asked to be run again. */
public final class ResultFuture {
    public final Future<Boolean> future;

    public ResultFuture(Future<Boolean> future) {
        this.future = future;
    }
}
