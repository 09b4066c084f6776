/*
 * Empty marker interface that ChainedListener and DerivedListener both extend.
 */
package callback;

public interface BaseListener {
}
