package call;

/**
 * Receives the outcome of work run on an executor. The source, when set, is told about the work so
 * it can cancel it.
 */
public abstract class ResultCallback {
    public TaskSource source;

    public abstract void onSuccess(Object result);

    public abstract void onError(Throwable error);
}
