package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson conversions. Callers pass a TypeToken type when the target is generic (a List of
 * entities) and the plain class otherwise.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(Class<T> classOfT, String json) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseList(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonClass(Class<T> classOfT, String json) {
        // Callers treat a text that is no such JSON (a scanned code, a stored value) as null.
        try {
            return fromJson(classOfT, json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJsonByClass(Class<T> classOfT, String json) {
        return fromJson(classOfT, json);
    }

    public static <T> T parseObject(Class<T> classOfT, String json) {
        return fromJson(classOfT, json);
    }

    public static <T> T parseJson(Class<T> classOfT, String json) {
        return fromJson(classOfT, json);
    }

    /** Call states are codes from 0 up; a negative one means the caller passed garbage. */
    public static void validateState(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative: " + value);
        }
    }
}
