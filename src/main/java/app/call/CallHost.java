package app.call;

/**
 * Marker for the screen a call session reports to.
 */
public interface CallHost {

}
