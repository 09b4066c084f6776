/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.api;

public interface MarkerInterface {
}
