package dispatch;

/**
 * What the public crash calls (set user id, custom keys, record an exception) run against.
 */
public final class CrashContext {
    public final CrashReporter reporter;

    public CrashContext(CrashReporter reporter) {
        this.reporter = reporter;
    }
}
