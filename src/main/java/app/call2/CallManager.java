package app.call2;

/**
 * Holds the current call2 session; null when none is running.
 */
public final class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    public volatile CallSession2 session;

    public static CallManager getInstance() {
        return INSTANCE;
    }
}
