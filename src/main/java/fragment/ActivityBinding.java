/*
 * Lazily builds a view binding for an activity from a builder function, caches it in inherited
 * state, and on the first read registers an application-wide lifecycle listener tied to this
 * delegate. The activity is kept only through a weak reference in activityHolder, set on that
 * first read, so the delegate does not keep the screen alive. getValue forwards to ބ, which does
 * the building, caching and one-time registration.
 */
package fragment;

import android.app.Activity;

import androidx.recyclerview.widget.u78d;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import app.wrapper.TypedWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ActivityBinding extends u78d {
    public static final kotlin.reflect.KProperty[] PROPERTIES;
    public ActivityLifecycleListener callbacks;
    public final TypedWrapper activityHolder;

    static {
        // Reference to an "activity" property on this class; its only use here is as the property
        // argument checked when activityHolder is filled.
        MutablePropertyReference1Impl activityProperty = new MutablePropertyReference1Impl(kotlin.jvm.internal.CallableReference.NO_RECEIVER, ActivityBinding.class, "activity", "getActivity()Landroid/app/Activity;", 0);
        PROPERTIES = new kotlin.reflect.KProperty[]{activityProperty};
    }

    // Screens read the binding under the delegate's getValue name; ބ is its compiled name.
    public final Object getValue(Object thisRef, kotlin.reflect.KProperty property) {
        return ބ(thisRef, property);
    }

    public ActivityBinding(Function1 viewBuilder) {
        super(viewBuilder);
        TypedWrapper holder = new TypedWrapper(0, false);
        // Starts as an empty weak reference, so no activity is held until the first read fills it.
        holder.value = new WeakReference<>(null);
        this.activityHolder = holder;
    }

    public final Object ބ(Object o, kotlin.reflect.KProperty property) {
        Activity thisRef = (Activity) o;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        androidx.viewbinding.ViewBinding binding;
        if (ކ != null) {
            binding = (androidx.viewbinding.ViewBinding) ކ;
        } else {
            // built once from the activity, then cached
            binding = (androidx.viewbinding.ViewBinding) ((Function1) ޅ).invoke(thisRef);
            ކ = binding;
        }

        // Registration runs only while callbacks is null, so repeated reads reuse one listener
        // instead of adding another to the application on each read.
        if (this.callbacks == null) {
            kotlin.reflect.KProperty activityProperty = PROPERTIES[0];
            TypedWrapper holder = this.activityHolder;
            Intrinsics.checkNotNullParameter(activityProperty, "property");
            holder.value = new WeakReference<>(thisRef);
            ActivityLifecycleListener listener = this.callbacks = new ActivityLifecycleListener(0, this);
            thisRef.getApplication().registerActivityLifecycleCallbacks(listener);
        }

        return binding;
    }

}
