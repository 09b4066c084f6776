package processes;

/**
 * One row of the ps listing, as CollectLogService reads it to find stray logcat processes.
 */
public final class ProcessEntry {
    // Owner of the process, e.g. u0_a123: the app's own user picks which logcats are its own.
    public String user;
    public String pid;
    public String name;
}
