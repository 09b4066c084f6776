package call;

/**
 * Work started for a callback; what it returns is only an acknowledgement.
 */
public interface Call {
    Object dispatch(ResultCallback callback);
}
