package app.identifier

/** Target of DispatchReceiver branch 5: holds the Wi-Fi scanner while location runs. */
class WifiScanHolder {
    var scanner: WifiScanner? = null
}
