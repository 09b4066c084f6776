/*
 * Acts as a one-argument callback bound to an IllegalDeviceActivity, with the index picking the
 * job. Index 0 takes a UuidEntity and hands it to DeviceActivityKt.registerDevice. Any other index
 * takes an AMapLocation, reads its coordinates and launches an AppContainer coroutine on the
 * activity's Header view model. Both paths return UnitValue.VALUE.
 */
package app.mdm.device;

import com.amap.api.location.AMapLocation;
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.UuidEntity;

import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import viewmodel.ViewModelKt;

public final class DeviceCallback implements Function1 {
    public final int index;
    public final IllegalDeviceActivity activity;

    public DeviceCallback(IllegalDeviceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue unit;
        Header viewModel;
        double latitude;
        double longitude;
        switch (this.index) {
            case 0:
                // Index 0 needs a UuidEntity; another type throws ClassCastException here, before
                // any work is done.
                UuidEntity entity = (UuidEntity) value;
                KProperty[] properties = IllegalDeviceActivity.propertyRefs;
                // A null value passes the cast above and is rejected here by the null-parameter
                // check, which throws.
                Intrinsics.checkNotNullParameter(entity, "it");
                DeviceActivityKt.registerDevice(this.activity, entity);
                unit = UnitValue.VALUE;
                return unit;
            default:
                // Every index except 0 needs an AMapLocation value.
                AMapLocation location = (AMapLocation) value;
                properties = IllegalDeviceActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(location, "it");
                viewModel = (Header) this.activity.viewModel.getValue();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Longitude is passed before latitude, the reverse of the order they are read, so
                // the AppContainer argument order must match this.
                ViewModelKt.launch(viewModel, new AppContainer(viewModel, longitude, latitude, null));
                unit = UnitValue.VALUE;
                return unit;
        }
    }
}
