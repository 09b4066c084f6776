/*
 * A mutable holder for one queued log entry: its level, its source logger and its arguments.
 */
package log;

import app.logging.DelegatingLogger;

public final class LogRecord {
    public int level;
    public DelegatingLogger source;
    public Object[] args;
}
