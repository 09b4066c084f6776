/*
 * Wraps a multipart request body as a suspend lambda that sends it through the shared API client
 * and returns the response.
 */
package app.coroutine

import app.network.api.IoDispatchers
import okhttp3.MultipartBody
import kotlin.coroutines.Continuation

class SuspendInvoker(val api: MultipartBody, completion: Continuation<*>?, val id: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (id) {
            0 -> this.drainRemaining(Unit)
            1 -> this.drainRemaining(Unit)
            else -> this.drainRemaining(Unit)
        }
    }
    suspend fun drainRemaining(result: Any?): Any? {
        val client = IoDispatchers.getApi()
        return when (id) {
            // id 0 calls proposeSuggest, 1 calls uploadFile, and any other value, negative
            // included, calls uploadApkPackage.
            0 -> client.proposeSuggest(api)
            1 -> client.uploadFile(api)
            else -> client.uploadApkPackage(api)
        }
    }
}
