package util;

import json.JsonUtils;

/** JSON text to an object of the given class, through the app's shared Gson. */
public final class JsonParser {
    private JsonParser() {
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return JsonUtils.fromJsonClass(type, json);
    }
}
