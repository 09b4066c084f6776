/*
 * Creates a new String array of the requested length on each call.
 */
package app.ota;

import java.util.function.IntFunction;

public final class StringArrayFactory
    implements IntFunction {
    @Override
    public final Object apply(int size) {
        return new String[size];
    }
}
