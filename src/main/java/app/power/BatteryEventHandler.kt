package app.power

/**
 * One device condition kept up to date from broadcasts (DispatchReceiver branch 7): kind 0 is
 * "charging", kind 1 "battery not low", any other kind "storage not low". The receiver calls
 * onPowerChanged with the new value.
 */
class BatteryEventHandler(val kind: Int) {
    // Null until the first broadcast tells the state.
    @Volatile
    var state: Boolean? = null
        private set

    fun onPowerChanged(value: Boolean) {
        state = value
    }
}
