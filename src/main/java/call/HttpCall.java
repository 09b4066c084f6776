package call;

import java.util.concurrent.Executor;

/**
 * A call whose callbacks are moved to callbackExecutor. state is the call doing the network work;
 * its cancel flag decides whether a response still reaches the callback.
 */
public class HttpCall {
    public final retrofit2.Call state;
    public final Executor callbackExecutor;

    public HttpCall(Executor callbackExecutor, retrofit2.Call state) {
        this.callbackExecutor = callbackExecutor;
        this.state = state;
    }
}
