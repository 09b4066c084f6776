package app.util;

import java.lang.reflect.Constructor;

/**
 * Builds an instance of a class through a constructor the SDK hides (PackageInstaller before API
 * 31). invoke picks the declared constructor whose parameters take the given arguments and keeps
 * the new object in value.
 */
public final class ReflectUtils {
    public final Class<?> type;
    public final Class<?> resultType;
    public Object value;

    public ReflectUtils(Class<?> type, Class<?> resultType) {
        this.type = type;
        this.resultType = resultType;
    }

    public ReflectUtils invoke(Object... args) throws ReflectiveOperationException {
        Object[] values = args == null ? new Object[0] : args;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), values)) {
                constructor.setAccessible(true);
                value = resultType.cast(constructor.newInstance(values));
                return this;
            }
        }
        throw new NoSuchMethodException(type.getName() + ": no constructor for " + values.length + " arguments");
    }

    private static boolean accepts(Class<?>[] parameters, Object[] values) {
        if (parameters.length != values.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            Class<?> parameter = wrap(parameters[i]);
            if (values[i] == null ? parameters[i].isPrimitive() : !parameter.isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    // A primitive type is matched by its wrapper, as the boxed argument arrives.
    private static Class<?> wrap(Class<?> type) {
        return kotlin.jvm.JvmClassMappingKt.getJavaObjectType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type));
    }
}
