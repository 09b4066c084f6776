package app.gpio;

import com.selrador.mdm.module.func.gpio.GpioDebugActivity;

import app.function.ValueFactory;
import app.runtime.BaseLambda;

/**
 * Hands off to the activity: id 0 gives the store, 1 the factory and any other id the extras. The
 * activity is called at create time, not when this is constructed.
 */
public final class GpioDebugProvider extends BaseLambda implements ValueFactory {
    public final int id;
    public final GpioDebugActivity activity;

    public GpioDebugProvider(GpioDebugActivity activity, int id) {
        super(0);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object create() {
        switch (id) {
            case 0:
                return activity.provideStore();
            case 1:
                return activity.provideFactory();
            default:
                return activity.provideExtras();
        }
    }
}
