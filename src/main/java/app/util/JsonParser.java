package app.util;

import com.google.gson.Gson;

/**
 * The one Gson that request bodies are written with (ChatRequest.toString). Gson keeps no state
 * between calls, so a single instance serves every thread.
 */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
