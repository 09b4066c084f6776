package remote;

/** Holds the current remote-control session, if any. */
public final class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    public volatile CallSession session;

    public static CallManager getInstance() {
        return INSTANCE;
    }
}
