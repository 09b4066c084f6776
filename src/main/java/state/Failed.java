package state;

/** The request failed; value is the AppException, handed to the builder's onCollection. */
public final class Failed extends DbUtil {
    public final Object value;

    public Failed(Object value) {
        this.value = value;
    }
}
