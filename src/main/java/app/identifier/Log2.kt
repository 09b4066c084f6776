package app.identifier

import android.util.Log

/** Error log of the location code: tag, the method that failed, and the exception. */
object Log2 {
    @JvmStatic
    fun error(tag: String, method: String, e: Throwable) {
        Log.e(tag, "$method failed", e)
    }
}
