package app.adapter;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of a known shape from a JSON stream positioned on it.
 */
public interface JsonAdapter {
    Object read(JsonReader reader) throws IOException;
}
