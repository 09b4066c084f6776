package fragment;

import androidx.recyclerview.widget.u78d;

import java.util.concurrent.CopyOnWriteArrayList;

import u1015.u781_2;

import task.u78c_2;
import task.u794_2;
import task.u79f_2;

import u8c2.u787_2;

import ueb0.u5ef_2;

public final class FragmentBinding extends u78d {
    public FragmentViewListener listener;
    public u79f_2 fragmentManager;

    public final Object ބ(Object o, u287.u52c_2 property) {
        u78c_2 thisRef = (u78c_2) o;
        u5ef_2.ԫ("thisRef", thisRef);
        u5ef_2.ԫ("property", property);
        u8b7.u37f_2 binding;
        if (ކ != null) {
            binding = (u8b7.u37f_2) ކ;
        } else {
            // built once from the fragment, then cached
            binding = (u8b7.u37f_2) ((u781_2) ޅ).ՠ(thisRef);
            ކ = binding;
        }

        // Registered once per view. FragmentViewListener resets this field when the fragment's
        // view is destroyed.
        if (this.listener == null) {
            u79f_2 manager = thisRef.ׯ();
            // Kept so the listener can later be removed from this same manager.
            this.fragmentManager = manager;
            FragmentViewListener viewListener = new FragmentViewListener(this, thisRef);
            u787_2 dispatcher = manager.ހ;
            ((CopyOnWriteArrayList) dispatcher.ކ).add(new u794_2(viewListener));
            // Only set after the listener has been added, so a later access sees it as registered.
            this.listener = viewListener;
        }

        return binding;
    }

    public FragmentBinding(Object viewBuilder) {
        super(viewBuilder);
    }
}
