/*
 * Marker interface with no methods of its own, extending BaseListener.
 */
package callback;

public interface ChainedListener extends BaseListener {
}
