/*
 * Keeps string key/value pairs under a size cap, trimming both keys and values and clipping them
 * to maxLength characters. putAll merges a map in and snapshot copies the pairs out; both are
 * synchronized on the cache, so a snapshot never sees a merge half done.
 */
package crashlog;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash custom keys, at most maxEntries of them, keys and values clipped to maxLength.
 */
public final class MetaDataCache {
    private final Map<String, String> entries = new HashMap<>();
    private final int maxEntries;
    private final int maxLength;

    public MetaDataCache(int maxEntries, int maxLength) {
        this.maxEntries = maxEntries;
        this.maxLength = maxLength;
    }

    public static String truncate(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }

    public synchronized void putAll(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            // The key is clipped before the lookup, so long keys that share their first maxLength
            // characters become one entry: with maxLength 3, "abcd" and "abce" both store under
            // "abc".
            String key = truncate(this.maxLength, String.valueOf(entry.getKey()));
            // New keys past the limit are dropped; existing ones are still updated.
            if (this.entries.size() >= this.maxEntries && !this.entries.containsKey(key)) {
                continue;
            }
            Object value = entry.getValue();
            // A null value is stored as the empty string rather than skipped.
            this.entries.put(key, value == null ? "" : truncate(this.maxLength, String.valueOf(value)));
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(this.entries);
    }
}
