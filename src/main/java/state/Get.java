package state;

/** The request returned its result, handed to the builder's onGet. */
public final class Get extends DbUtil {
    public final Object value;

    public Get(Object value) {
        this.value = value;
    }
}
