package app.identifier

/**
 * Device identifiers read once and kept in memory. DispatchReceiver branch 8 flushes the cache on
 * the broadcast it is registered for, so the next read asks the system again.
 */
class DeviceIdentifierCache {
    private val values = HashMap<String, String?>()

    fun get(key: String, read: () -> String?): String? = synchronized(values) {
        if (values.containsKey(key)) values[key] else read().also { values[key] = it }
    }

    companion object {
        @JvmStatic
        fun flush(cache: DeviceIdentifierCache) {
            synchronized(cache.values) { cache.values.clear() }
        }
    }
}
