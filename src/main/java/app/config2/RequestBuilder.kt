package app.config2

import com.selrador.mdm.core.entity.CloneEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine MdmConfigFunction launches for a clone configuration the server pushes: it applies
 * the configuration through TaskBuilder. The continuation and the last argument are the compiled
 * lambda's leftovers; callers pass null for both.
 */
class RequestBuilder(private val entity: CloneEntity, completion: Continuation<*>?, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TaskBuilder(entity)(scope)
}
