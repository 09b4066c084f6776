/*
 * Shared unit result whose toString prints kotlin.Unit, returned by callbacks that have nothing
 * else to return.
 */
package app.util.functional;

public final class UnitValue {
    public static final UnitValue VALUE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
