package app.receiver;

/** One row of the ps listing, as LogService reads it: user, pid, parent pid and process name. */
public final class ProcessInfo {
    public String user;
    public String pid;
    public String ppid;
    public String name;
}
