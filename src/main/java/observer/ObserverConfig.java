package observer;

/**
 * The callbacks of one observed request state: successTask (Function0) runs when it starts,
 * errorCallback (Function1) gets the value, actionHandler (Function1) the failure and
 * cancelTask (Function0) runs when it has finished either way.
 */
public final class ObserverConfig {
    public Object successTask;
    public Object errorCallback;
    public Object actionHandler;
    public Object cancelTask;

    // Built empty and filled field by field; the flag is not read.
    public ObserverConfig(int flags) {
    }
}
