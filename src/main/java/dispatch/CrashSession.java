package dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The crash handler's state: while it is writing a fatal crash, non-fatal events are dropped.
 */
public final class CrashSession {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
