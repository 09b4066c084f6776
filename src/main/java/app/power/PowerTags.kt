package app.power

import androidx.work.Logger

/** Log tag of the charging state watch (BatteryEventHandler kind 0), in WorkManager's tag form. */
object PowerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
