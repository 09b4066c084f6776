package device;

import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The inputs of IllegalDeviceActivity's view model, taken from the activity itself: variant 0 the
 * factory, 1 the store, any other the creation extras.
 */
public final class DeviceProducer extends Lambda implements Function0 {
    public final IllegalDeviceActivity activity;
    public final int variant;

    public DeviceProducer(IllegalDeviceActivity activity, int variant) {
        super(0);
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
