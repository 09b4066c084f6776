/*
 * Kotlin lambda whose id chooses which view-model part of a GpioDebugActivity it returns: 0 gives
 * the ViewModelStore, 1 the default factory, and any other value the default creation extras.
 */
package app.gpio;

import com.selrador.mdm.module.func.gpio.GpioDebugActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GpioDebugProvider extends Lambda implements Function0 {
    public final int id;
    public final GpioDebugActivity activity;

    public GpioDebugProvider(GpioDebugActivity activity, int id) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
