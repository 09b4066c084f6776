package crashlog;

import java.util.Map;

/**
 * One recorded event: its session, when it happened (seconds) and extra info.
 */
public final class SessionEvent {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<?, ?> info;

    public SessionEvent(String sessionId, long timestampSeconds, Map<?, ?> info) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.info = info;
    }
}
