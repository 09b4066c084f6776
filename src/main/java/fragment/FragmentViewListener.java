package fragment;

import java.lang.ref.WeakReference;

import task.u78c_2;
import task.u79a;
import task.u79f_2;

import app.wrapper.TypedWrapper;

import ueb0.u5ef_2;
import ueb0.u782_2;

public final class FragmentViewListener extends u79a {
    public static final u287.u52c_2[] PROPERTIES;
    public final FragmentBinding owner;
    public final TypedWrapper fragmentRef;

    static {
        u782_2 fragmentProperty = new u782_2(FragmentViewListener.class, "fragment", "getFragment()Landroidx/fragment/app/Fragment;");
        PROPERTIES = new u287.u52c_2[]{fragmentProperty};
    }

    public FragmentViewListener(FragmentBinding owner, u78c_2 fragment) {
        u5ef_2.ԫ("fragment", fragment);
        this.owner = owner;
        TypedWrapper holder = new TypedWrapper(0, false);
        // Held weakly so this listener does not keep the fragment alive.
        holder.value = new WeakReference<>(fragment);
        this.fragmentRef = holder;
    }

    @Override
    public final void onFragmentViewDestroyed(u79f_2 fm, u78c_2 f) {
        u5ef_2.ԫ("fm", fm);
        u5ef_2.ԫ("f", f);
        // The manager reports every fragment, so views of other fragments are ignored by the
        // identity check below.
        u287.u52c_2 fragmentProperty = PROPERTIES[0];
        // drop the cached binding and stop listening once the watched fragment's view is gone
        if ((u78c_2) this.fragmentRef.getValue(this, fragmentProperty) == f) {
            FragmentBinding binding = this.owner;
            // With the cache cleared, the next access builds a new binding from the fragment's new
            // view.
            binding.ކ = null;
            FragmentViewListener listener = binding.listener;
            if (listener != null) {
                u79f_2 manager = binding.fragmentManager;
                if (manager != null) {
                    // Unregisters from the same manager the listener was added to.
                    manager.ࡤ(listener);
                }
            }

            binding.fragmentManager = null;
            // Clearing this lets the next access register a fresh listener.
            binding.listener = null;
        }

    }
}
