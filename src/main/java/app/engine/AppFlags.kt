package app.engine

/** Feature flags that AppEventHost.config answers for. */
object AppFlags {
    // Upload of measurement batches announced by the BATCHES_AVAILABLE broadcast.
    const val FLAG_BATCHES = "measurement.sgtm.batches"
    // Trigger URIs announced by the TRIGGERS_AVAILABLE broadcast.
    const val FLAG_TRIGGERS = "measurement.triggers"
}
