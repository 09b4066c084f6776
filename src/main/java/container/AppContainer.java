package container;

import android.app.Activity;

import binding.BindingDelegate;
import kotlin.jvm.functions.Function1;

/**
 * Makes the screens' view-binding delegates.
 */
public final class AppContainer {
    private AppContainer() {
    }

    // The binding is not made here: the activity has no content view yet while its fields are set.
    public static BindingDelegate create(Activity activity, Function1 factory) {
        return new BindingDelegate(factory);
    }
}
