package log

import app.log.MdmDataUtils

// Info-level line in the app's MDM log, for Kotlin callers.
fun logInfo(message: Any?) {
    MdmDataUtils.logInfo(message)
}
