/*
 * Empty marker interface; implementers have no methods to provide.
 */
package app.util.functional;

public interface Initializer {
}
