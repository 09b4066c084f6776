package app.reader;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one element of a JSON array; ListReader calls it once per element.
 */
public interface TaskBuilder {
    Object read(JsonReader reader) throws IOException;
}
