package app.identifier

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Handler

/**
 * Wi-Fi state the location code keeps between scans. DispatchReceiver branch 5 updates it from the
 * Wi-Fi broadcasts: a state change marks it for a re-read, a connection change drops the cached
 * connection, new scan results stamp the times and wake the updater.
 */
class WifiScanner(
    // Null while the location client is stopped; broadcasts are then ignored.
    var client: WifiManager?,
) {
    var stateChanged: Boolean = false
    var connectionInfo: WifiInfo? = null
    var updater: Updater? = null

    /** Where scan results are announced: the location request's handler. */
    class Updater(val handler: Handler?)

    companion object {
        // elapsedRealtime of the last scan the receiver counted (it counts at most one per 4.9 s).
        @JvmStatic
        var lastScanTime: Long = 0L

        // Wall-clock time of the last fresh scan results.
        @JvmStatic
        var lastUpdateTime: Long = 0L
    }
}
