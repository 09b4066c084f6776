/*
 * Single getValue contract, implemented by SynchronizedLazy and UnsafeLazy.
 */
package app.util.functional;

public interface ValueHolder {
    Object getValue();
}
