package app.util.collections;

import java.util.HashMap;

import app.util.functional.Pair2;

/** Maps built from the app's Pair2 pairs. */
public final class MapUtils {

    private MapUtils() {
    }

    /** A later pair with the same first replaces the earlier one. */
    public static HashMap hashMapOf(Pair2[] pairs) {
        HashMap map = new HashMap(pairs.length * 2);
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
