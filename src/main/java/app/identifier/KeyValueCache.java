/*
 * A process-wide string cache where the first write wins. putCached ignores an empty key or value
 * and never overwrites an existing key, while getCached returns "" for a missing key or on any
 * error. Both lock the map object current at the time of the call.
 */
package app.identifier;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("StaticVariableMayNotBeInitialized")
public abstract class KeyValueCache {

    public static final Integer STATE_1 = 1;
    public static final Integer STATE_2 = 2;
    public static final Integer STATE_3 = 3;
    public static final Integer STATE_4 = 4;
    public static final Integer STATE_5 = 5;

    public static boolean isReady;
    public static boolean isLoaded;
    public static volatile ConcurrentHashMap cache = new ConcurrentHashMap(8);
    public static byte[] bytes;

    public static String getCached(String key) {
        String cached = "";
        try {
            ConcurrentHashMap map = cache;
            // Locks the captured map, and a null cache throws inside the try and yields "". If
            // cache is reassigned, callers may hold different locks.
            synchronized (map) {
                if (cache != null) {
                    if (cache.containsKey(key)) {
                        cached = (String) cache.get(key);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return cached;
    }

    public static void putCached(String key, String value) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            ConcurrentHashMap map = cache;
            synchronized (map) {
                if (cache == null) {
                    cache = new ConcurrentHashMap(8);
                }
                // First value wins: putCached("a","x") then putCached("a","y") leaves
                // getCached("a") returning "x".
                if (!cache.containsKey(key)) {
                    cache.put(key, value);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
