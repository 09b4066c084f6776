/*
 * Marker interface with no methods, a second sibling subtype of BaseListener.
 */
package callback;

public interface DerivedListener extends BaseListener {
}
