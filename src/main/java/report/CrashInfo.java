package report;

/** One captured crash: the thread it happened on, what was thrown and when. */
public final class CrashInfo {
    public final String threadName;
    public final Throwable error;
    public final long timeMillis;

    public CrashInfo(String threadName, Throwable error, long timeMillis) {
        this.threadName = threadName;
        this.error = error;
        this.timeMillis = timeMillis;
    }
}
