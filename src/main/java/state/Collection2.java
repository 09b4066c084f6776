package state;

/** The request failed; value is the AppException, handed to the builder's onCollection. */
public final class Collection2 extends DbUtil {
    public final Object value;

    public Collection2(Object value) {
        this.value = value;
    }
}
