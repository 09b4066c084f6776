// RealConnection's idle time is OkHttp-internal; the pool is joined to OkHttp's own connection classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cleanup

import app.gpio2.GpioConnectionPool
import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task
import okhttp3.internal.connection.RealConnection
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The connection pool's (GpioConnectionPool kind 0) periodic cleanup: drops leaked calls, closes
 * the connection idle longest once it has been idle for the keep-alive window, and says when to
 * run again.
 */
class PoolCleanupTask(private val pool: GpioConnectionPool, name: String) : Task(name) {

    @Suppress("UNCHECKED_CAST")
    override fun runOnce(): Long {
        val now = System.nanoTime()
        // Kind 0 keeps the connections in params and the keep-alive window (ns) in timestamp.
        val connections = pool.params as ConcurrentLinkedQueue<RealConnection>
        val keepAliveNs = pool.timestamp
        var inUse = 0
        var idle = 0
        var longestIdle: RealConnection? = null
        var longestIdleNs = Long.MIN_VALUE
        for (connection in connections) {
            synchronized(connection) {
                if (pool.pruneLeakedReferences(connection, now) > 0) {
                    inUse++
                } else {
                    idle++
                    val idleNs = now - connection.idleAtNs
                    if (idleNs > longestIdleNs) {
                        longestIdleNs = idleNs
                        longestIdle = connection
                    }
                }
            }
        }
        val evict = longestIdle
        return when {
            evict != null && longestIdleNs >= keepAliveNs -> {
                synchronized(evict) {
                    // A call may have picked it up since the scan.
                    if (evict.calls.isNotEmpty()) return 0L
                    evict.noNewExchanges = true
                    connections.remove(evict)
                }
                evict.socket().closeQuietly()
                // Look again at once: another connection may be due too.
                0L
            }
            idle > 0 -> keepAliveNs - longestIdleNs
            inUse > 0 -> keepAliveNs
            // No connections: stop until the pool schedules this again.
            else -> -1L
        }
    }
}
