/*
 * Watches a FragmentManager for the destruction of one fragment's view and then clears the owning
 * FragmentBinding's cached binding and unregisters itself from the manager stored on that owner.
 * The fragment is held weakly in fragmentRef and read back through the property reference in
 * PROPERTIES. After the reset owner.listener is null, so the owner's next read builds a fresh
 * binding and registers a new listener.
 */
package fragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.wrapper.TypedWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class FragmentViewListener extends FragmentManager.FragmentLifecycleCallbacks {
    public static final kotlin.reflect.KProperty[] PROPERTIES;
    public final FragmentBinding owner;
    public final TypedWrapper fragmentRef;

    static {
        PropertyReference1Impl fragmentProperty = new PropertyReference1Impl(FragmentViewListener.class, "fragment", "getFragment()Landroidx/fragment/app/Fragment;", 0);
        PROPERTIES = new kotlin.reflect.KProperty[]{fragmentProperty};
    }

    public FragmentViewListener(FragmentBinding owner, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.owner = owner;
        TypedWrapper holder = new TypedWrapper(0, false);
        holder.value = new WeakReference<>(fragment);
        this.fragmentRef = holder;
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        kotlin.reflect.KProperty fragmentProperty = PROPERTIES[0];
        // drop the cached binding and stop listening once the watched fragment's view is gone
        if ((Fragment) this.fragmentRef.getValue(this, fragmentProperty) == f) {
            FragmentBinding binding = this.owner;
            binding.ކ = null;
            FragmentViewListener listener = binding.listener;
            if (listener != null) {
                FragmentManager manager = binding.fragmentManager;
                if (manager != null) {
                    manager.unregisterFragmentLifecycleCallbacks(listener);
                }
            }

            // Cleared together so that the owner's null check on listener starts a full new
            // registration on its next read.
            binding.fragmentManager = null;
            binding.listener = null;
        }

    }
}
