/*
 * Tracks consecutive request failures and computes when the next attempt may run, based on
 * HTTP-style status codes. handleStatus updates the counter and retry time; isReady gates callers
 * until that time passes. The constructor creates the shared LogData and Call singletons if they
 * are absent and keeps the Call as store.
 */
package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.timing.Call;

import app.engine.LogData;

public final class RetryBackoff {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public int failureCount;
    public long nextRetryTime;
    public final Call store;

    public RetryBackoff() {
        LogData logData = LogData.instance;
        if (logData == null) {
            Pattern pattern = Call.PATTERN;
            logData = new LogData(17);
            LogData.instance = logData;
        }
        Call callVar = Call.instance;
        if (callVar == null) {
            callVar = new Call(logData);
            Call.instance = callVar;
        }
        this.store = callVar;
    }

    public final synchronized boolean isReady() {
        // Ready when no failure is recorded or the current time is past nextRetryTime.
        return failureCount == 0 || System.currentTimeMillis() > nextRetryTime;
    }

    // 2xx, 401 and 404 reset the counter; 429 and 5xx back off exponentially, anything else waits a day.
    public final synchronized void handleStatus(int response) {
        long backoff;
        if ((response < 200 || response >= 300) && response != 401 && response != 404) {
            failureCount++;
            synchronized (this) {
                // Values are milliseconds. On the third failure with a random factor of 0.5 the
                // wait is 8 + 500 = 508 ms. From the 21st failure on, 2^21 exceeds 1,800,000 and
                // the 30-minute cap applies.
                backoff = (response == 429 || (response >= 500 && response < 600)) ? (long) Math.min(Math.pow(2.0d, failureCount) + (long) (Math.random() * 1000.0d), THIRTY_MINUTES_MILLIS) : ONE_DAY_MILLIS;
            }
            nextRetryTime = backoff + System.currentTimeMillis();
            return;
        }
        failureCount = 0;
    }
}
