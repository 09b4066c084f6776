package u3ca;

import reflect.HookDispatcher;

/**
 * Calls hidden framework methods by name on one object (the legacy KeyStore, ConnectivityManager):
 * ՠ wraps the object, ԭ calls a method with arguments and wraps what it returned in Ԩ, Ԭ calls one
 * without arguments.
 */
public final class u791_2 {
    public final Object Ԩ;

    private u791_2(Object value) {
        this.Ԩ = value;
    }

    public static u791_2 ՠ(Object target) {
        return new u791_2(target);
    }

    public u791_2 ԭ(String name, Object... args) {
        return new u791_2(HookDispatcher.of(Ԩ).call(name, args).value);
    }

    public u791_2 Ԭ(String name) {
        return ԭ(name);
    }
}
