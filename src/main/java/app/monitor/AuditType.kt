package app.monitor

/** What a policy did about an operation, as an audit record stores it. */
object AuditType {
    // The operation was blocked.
    const val TYPE_INTERCEPT = 1
}
