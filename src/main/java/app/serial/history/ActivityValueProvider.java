/*
 * Zero-argument supplier that returns one of the serial activity's view model sources, picked by
 * kind: 0 gives the default factory, 1 the ViewModelStore, and any other value the default
 * creation extras.
 */
package app.serial.history;

import com.selrador.mdm.module.serial.SerialPortActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityValueProvider extends Lambda implements Function0 {

    public final int kind;

    public final SerialPortActivity activity;

    public ActivityValueProvider(SerialPortActivity serialPortActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        kind = i;
        activity = serialPortActivity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
