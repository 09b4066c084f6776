package binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import fragment.ActivityBinding
import kotlin.properties.ReadOnlyProperty

/**
 * An activity's view binding made by factory (which takes the activity) on the first read, after
 * setContentView, and kept for the activity's life (ActivityBinding).
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Activity.withActivity(factory: Function1<*, *>): ReadOnlyProperty<Activity, T> {
    val delegate = ActivityBinding(factory)
    return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
}
