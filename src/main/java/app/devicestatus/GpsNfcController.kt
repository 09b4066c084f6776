package app.devicestatus

/**
 * Hears an OnlineChecker round that found both ends of a remote-control session online; an
 * offline round ends the session instead and tells no one.
 */
interface GpsNfcController {
    fun onDeviceOnline()
}
