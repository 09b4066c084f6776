package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads JSON text into the given type with Gson.
 */
public final class JsonCodec {
    private final Gson gson = new Gson();

    public Object parse(String json, Type type) {
        return this.gson.fromJson(json, type);
    }
}
