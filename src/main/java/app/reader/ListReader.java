package app.reader;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a JSON array whose elements all have one shape, each through the given element reader.
 */
public final class ListReader {
    private ListReader() {
    }

    /** The elements in array order; the list cannot be modified afterwards. */
    public static List<Object> read(JsonReader reader, TaskBuilder element) throws IOException {
        ArrayList<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(element.read(reader));
        }
        reader.endArray();
        return Collections.unmodifiableList(list);
    }
}
