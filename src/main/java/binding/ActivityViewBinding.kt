package binding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * An activity's view binding made by bind from the layout the base screen set (getLayoutId), on
 * the first read, and kept for the activity's life (BindingDelegate).
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): ReadOnlyProperty<Activity, T> {
    val delegate = BindingDelegate { activity: Activity ->
        bind((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
    }
    return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
}
