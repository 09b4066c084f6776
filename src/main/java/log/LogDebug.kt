package log

/** Kotlin screens log with a plain call; the messages go to the app's debug log as LogUtils does. */
fun logDebug(vararg messages: Any?) {
    LogUtils.logDebug(*messages)
}
