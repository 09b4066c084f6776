package app.common;

import reflect.HookDispatcher;

/**
 * Calls a method named at run time on one object: the server's enable entries name an
 * MdmManager setter and carry its value, so the setter is only known from the message.
 */
public final class ReflectUtils {
    public final Object target;

    private ReflectUtils(Object target) {
        this.target = target;
    }

    public static ReflectUtils wrap(Object target) {
        return new ReflectUtils(target);
    }

    /** Returns what the method returned; a method missing for these arguments throws. */
    public Object invoke(String name, Object[] args) {
        return HookDispatcher.of(target).call(name, args).value;
    }
}
