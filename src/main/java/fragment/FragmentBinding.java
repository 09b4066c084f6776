/*
 * Lazily builds and caches a view binding for a fragment, and on the first read registers a
 * FragmentViewListener with the fragment's parent FragmentManager so the cache is dropped when
 * that fragment's view is destroyed. The manager is stored next to the listener because the
 * listener later needs it to unregister itself, and both fields are cleared together at that
 * point.
 */
package fragment;

import androidx.recyclerview.widget.u78d;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentBinding<T> extends u78d {
    public FragmentViewListener listener;
    public FragmentManager fragmentManager;

    public final Object ބ(Object o, kotlin.reflect.KProperty property) {
        Fragment thisRef = (Fragment) o;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        androidx.viewbinding.ViewBinding binding;
        if (ކ != null) {
            binding = (androidx.viewbinding.ViewBinding) ކ;
        } else {
            // built once from the fragment, then cached
            binding = (androidx.viewbinding.ViewBinding) ((Function1) ޅ).invoke(thisRef);
            ކ = binding;
        }

        if (this.listener == null) {
            FragmentManager manager = thisRef.getParentFragmentManager();
            this.fragmentManager = manager;
            FragmentViewListener viewListener = new FragmentViewListener(this, thisRef);
            // Registered non-recursively, so only fragments this manager holds directly report
            // events, not fragments nested in their children.
            manager.registerFragmentLifecycleCallbacks(viewListener, false);
            this.listener = viewListener;
        }

        return binding;
    }

    // Screens read the binding under the delegate's getValue name; ބ is its compiled name.
    @SuppressWarnings("unchecked")
    public final T getValue(Object thisRef, kotlin.reflect.KProperty property) {
        return (T) ބ(thisRef, property);
    }

    public FragmentBinding(Object viewBuilder) {
        super(viewBuilder);
    }
}
