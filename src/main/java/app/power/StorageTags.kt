package app.power

import androidx.work.Logger

/** Log tag of the storage-not-low watch (BatteryEventHandler other kinds), in WorkManager's tag form. */
object StorageTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
