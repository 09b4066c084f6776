/*
 * Turns logger interface calls into queued LogRecord objects. Every logging method funnels into
 * addRecord, which tags the record with a numeric level, the owning DelegatingLogger and an
 * argument array, then appends it to the shared queue. Every isXEnabled check returns true, so
 * callers never skip a call. queue and owner must be set before the first log call.
 */
package log;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.DelegatingLogger;

public final class Logger implements api.Logger, Serializable {

    /**
     * Shared with whatever consumes the records; addRecord throws NullPointerException while it is
     * still null.
     */
    public LinkedBlockingQueue queue;
    public DelegatingLogger owner;
    public String tag;
    @Override
    public final String getName2() {
        return tag;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final void trace(String message) {
        addRecord(5, null);
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void debug(String message, Object arg) {
        addRecord(5, new Object[]{arg});
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void info(String message) {
        addRecord(1, new Object[]{message});
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void warn(String message) {
        addRecord(1, null);
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void errorWithException(String message, Exception throwable) {
        addRecord(5, null);
    }

    @Override
    public final void warnWithException(String message, Exception throwable) {
        addRecord(1, null);
    }

    @Override
    public final void logWithArgument(String message, Integer arg0string, Object arg1) {
        // The cast throws ClassCastException for a non-Serializable arg1. A Throwable is
        // Serializable, so it passes the cast and only arg0string is kept: (msg, 3, ex) yields
        // args [3].
        Serializable serializable = (Serializable) arg1;
        if (serializable instanceof Throwable) {
            addRecord(5, new Object[]{arg0string});
        } else {
            addRecord(5, new Object[]{arg0string, serializable});
        }
    }

    /**
     * Builds one record per call; args may be null, as from trace or warn.
     */
    public final void addRecord(int lv, Object[] args) {
        LogRecord record = new LogRecord();
        System.currentTimeMillis();
        record.level = lv;
        record.source = owner;
        Thread.currentThread().getName();
        record.args = args;
        this.queue.add(record);
    }

    @Override
    public final void error(String message, Throwable throwable) {
        // With a throwable the record's args are [message, throwable], otherwise only [message],
        // both at level 1.
        if (throwable != null) {
            addRecord(1, new Object[]{message, throwable});
        } else {
            addRecord(1, new Object[]{message});
        }
    }
}
