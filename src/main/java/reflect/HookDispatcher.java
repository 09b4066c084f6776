package reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls hidden framework methods by name: the platform classes differ between releases, so the
 * method is looked up on the target's class at run time. A call wraps its result in a new
 * dispatcher, read through value.
 */
public final class HookDispatcher {
    public final Object value;

    private HookDispatcher(Object value) {
        this.value = value;
    }

    public static HookDispatcher of(Object target) {
        return new HookDispatcher(target);
    }

    /** Failures, including an exception the method throws, come back as unchecked exceptions. */
    public HookDispatcher call(String name, Object... args) {
        if (args == null) {
            // call(name, null) hands one null argument, not none.
            args = new Object[]{null};
        }
        Method method = find(value.getClass(), name, args);
        if (method == null) {
            throw new IllegalStateException("no method " + name + " with " + args.length + " arguments on " + value.getClass().getName());
        }
        try {
            method.setAccessible(true);
            return new HookDispatcher(method.invoke(value, args));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void invokeVoid(String name) {
        call(name, new Object[0]);
    }

    // Public methods first (they include the interfaces a binder proxy implements), then the
    // declared ones up the class chain.
    private static Method find(Class<?> type, String name, Object[] args) {
        for (Method method : type.getMethods()) {
            if (matches(method, name, args)) {
                return method;
            }
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (matches(method, name, args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean matches(Method method, String name, Object[] args) {
        if (!method.getName().equals(name)) {
            return false;
        }
        Class<?>[] types = method.getParameterTypes();
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    // A primitive type is matched by its wrapper, as the boxed argument arrives.
    private static Class<?> box(Class<?> type) {
        return kotlin.jvm.JvmClassMappingKt.getJavaObjectType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type));
    }
}
