package change;

/** One change handed to every registered observer; observers only see the payload. */
public final class ChangeEvent {
    public final Object payload;

    public ChangeEvent(Object payload) {
        this.payload = payload;
    }
}
