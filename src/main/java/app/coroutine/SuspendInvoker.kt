package app.coroutine

import remote.IoDispatchers
import u100e.u789_2

/**
 * The id picks the remote call that drainRemaining makes. Any id other than 0 or 1, including
 * negatives, uploads an APK package.
 */
class SuspendInvoker(val api: u789_2, val id: Int) {

    suspend fun invoke(): Any? {
        return when (id) {
            0 -> this.drainRemaining(Unit)
            1 -> this.drainRemaining(Unit)
            else -> this.drainRemaining(Unit)
        }
    }
    suspend fun drainRemaining(result: Any?): Any? {
        val client = IoDispatchers.getApi()
        return when (id) {
            0 -> client.proposeSuggest(api)
            1 -> client.uploadFile(api)
            else -> client.uploadApkPackage(api)
        }
    }
}
