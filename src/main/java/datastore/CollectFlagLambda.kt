/*
 * Runs the wrapped transform, then sets the result's collected flag before returning it.
 */
package datastore

class CollectFlagLambda(private val wrapped: suspend (TaskBuilder) -> TaskBuilder) {

    suspend operator fun invoke(prefs: TaskBuilder): TaskBuilder {
        val transformed = wrapped(prefs)
        transformed.collected.set(true)
        return transformed
    }
}
