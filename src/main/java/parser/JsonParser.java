package parser;

import java.lang.reflect.Type;

import json.JsonUtils;

/**
 * Gson parsing by a full generic type (a TypeToken's, for lists) or by a plain class.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static <T> T parseType(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }

    public static <T> T parseClass(Class<T> classOfT, String json) {
        return JsonUtils.fromJson(classOfT, json);
    }
}
