package ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fragment.ActivityBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Binds the activity's content view (the root of the layout it set) on first access. The
 * shared ActivityBinding caches the binding and drops it when the activity is destroyed.
 */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): ReadOnlyProperty<Activity, T> {
    val delegate = ActivityBinding { activity: Any? ->
        val content: ViewGroup = requireNotNull((activity as Activity).findViewById(android.R.id.content))
        bind(content.getChildAt(0))
    }
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
}
