package bindings;

import android.app.Activity;

import fragment.ActivityBinding;
import kotlin.jvm.functions.Function1;

/**
 * Makes an activity's view-binding delegate. The factory runs on the first read, after
 * setContentView, and the delegate keeps the binding for the activity's life.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static ActivityBinding withActivity(Activity activity, Function1 factory) {
        return new ActivityBinding(factory);
    }

    // The screens that build their delegate in the constructor use this name; it is the same delegate.
    public static ActivityBinding bind(Activity activity, Function1 factory) {
        return withActivity(activity, factory);
    }
}
