package jsonutil;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson reads of JSON text: into a generic type, or into a plain class.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Object parseType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseClass(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }
}
