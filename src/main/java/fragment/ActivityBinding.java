package fragment;

import android.app.Activity;

import androidx.recyclerview.widget.u78d;

import java.lang.ref.WeakReference;

import u1015.u781_2;

import app.wrapper.TypedWrapper;

import ueb0.u5ef_2;
import ueb0.u780_2;

public final class ActivityBinding extends u78d {
    public static final u287.u52c_2[] PROPERTIES;
    public ActivityLifecycleListener callbacks;
    public final TypedWrapper activityHolder;

    static {
        u780_2 activityProperty = new u780_2(ueb0.u37f_2.ޅ, ActivityBinding.class, "activity", "getActivity()Landroid/app/Activity;", 0);
        PROPERTIES = new u287.u52c_2[]{activityProperty};
    }

    public ActivityBinding(u781_2 viewBuilder) {
        super(viewBuilder);
        TypedWrapper holder = new TypedWrapper(0, false);
        // An empty weak reference keeps the holder's value non-null before the first access.
        holder.value = new WeakReference<>(null);
        this.activityHolder = holder;
    }

    public final Object ބ(Object o, u287.u52c_2 property) {
        Activity thisRef = (Activity) o;
        u5ef_2.ԫ("thisRef", thisRef);
        u5ef_2.ԫ("property", property);
        u8b7.u37f_2 binding;
        if (ކ != null) {
            binding = (u8b7.u37f_2) ކ;
        } else {
            // built once from the activity, then cached
            binding = (u8b7.u37f_2) ((u781_2) ޅ).ՠ(thisRef);
            ކ = binding;
        }

        // Runs only on the first access. Later accesses reuse the same listener, so callbacks are
        // never registered twice.
        if (this.callbacks == null) {
            u287.u52c_2 activityProperty = PROPERTIES[0];
            TypedWrapper holder = this.activityHolder;
            u5ef_2.ԫ("property", activityProperty);
            // Held weakly so this binding does not keep the activity alive.
            holder.value = new WeakReference<>(thisRef);
            ActivityLifecycleListener listener = this.callbacks = new ActivityLifecycleListener(0, this);
            // Registered on the application, which outlives the activity, so the listener sees its
            // whole lifecycle.
            thisRef.getApplication().registerActivityLifecycleCallbacks(listener);
        }

        return binding;
    }

}
