package app.config2

import app.result.ResultListener
import com.selrador.mdm.core.entity.CloneEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine that applies a clone configuration imported from a file, as RequestBuilder does
 * for one the server pushes, then hands the listener the enable entries that were applied (empty
 * when the configuration had none). The continuation and the last argument are the compiled
 * lambda's leftovers; callers pass null for both.
 */
class CloneImportTask(
    private val entity: CloneEntity,
    private val listener: ResultListener?,
    unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TaskBuilder(entity)(scope)
        listener?.onResult(entity.enableList ?: emptyList<Any>())
    }
}
