package completion;

/**
 * The side that finishes a task: with a result or with an exception, once.
 */
public interface TaskCompletion {
    void setResult(Object result);

    void setException(Exception exception);
}
