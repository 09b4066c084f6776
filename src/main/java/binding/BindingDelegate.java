package binding;

import android.app.Activity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * An activity's view binding, made by the factory from the activity on the first read and kept
 * for the activity's life. The first read must come after setContentView, since the factory binds
 * the views already in the window.
 */
public final class BindingDelegate implements ReadOnlyProperty<Activity, ViewBinding> {
    private final Function1 factory;
    private ViewBinding binding;

    public BindingDelegate(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public ViewBinding getValue(Activity thisRef, KProperty<?> property) {
        if (this.binding == null) {
            this.binding = (ViewBinding) this.factory.invoke(thisRef);
        }
        return this.binding;
    }
}
