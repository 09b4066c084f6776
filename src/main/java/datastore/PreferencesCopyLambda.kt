/*
 * Gives the wrapped block a new TaskBuilder over a copied map, ignores the block's result and
 * returns the edited copy.
 */
package datastore

import app.util.PermissionMaps
import java.util.Collections

class PreferencesCopyLambda(private val wrapped: suspend (TaskBuilder) -> Any?) {

    suspend operator fun invoke(prefs: TaskBuilder): TaskBuilder {
        val copy = PermissionMaps.copyMap(Collections.unmodifiableMap(prefs.map))
        val mutableCopy = TaskBuilder(copy, false)
        wrapped(mutableCopy)
        return mutableCopy
    }
}
