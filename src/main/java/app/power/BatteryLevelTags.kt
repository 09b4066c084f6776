package app.power

import androidx.work.Logger

/** Log tag of the battery-not-low watch (BatteryEventHandler kind 1), in WorkManager's tag form. */
object BatteryLevelTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
