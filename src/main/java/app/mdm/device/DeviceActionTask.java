/*
 * Wraps a progress toggle on an IllegalDeviceActivity as a no-argument function. Index 0 shows the
 * progress indicator and every other index dismisses it. Both paths return the shared
 * UnitValue.VALUE, so the task can be passed wherever a Function0 with a result is expected.
 */
package app.mdm.device;

import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;

import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class DeviceActionTask implements Function0 {
    public final int index;
    public final IllegalDeviceActivity activity;

    public DeviceActionTask(IllegalDeviceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UnitValue unit;
        // Only 0 shows progress; any other value, negatives included, falls into the dismiss
        // branch.
        switch (this.index) {
            case 0:
                KProperty[] properties = IllegalDeviceActivity.propertyRefs;
                this.activity.showProgress();
                unit = UnitValue.VALUE;
                return unit;
            default:
                KProperty[] propertyRefs = IllegalDeviceActivity.propertyRefs;
                this.activity.dismissProgress();
                unit = UnitValue.VALUE;
                return unit;
        }
    }
}
