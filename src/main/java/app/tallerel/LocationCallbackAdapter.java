/*
 * Dispatches AMap location updates by kind. Kind 0 hands the update and the AMapLocationClient
 * held in target to MdmAppFunction.handleLocation. Any other kind passes only error-free updates
 * to the DeviceCallback held in target. The target must match the kind, or the cast throws
 * ClassCastException.
 */
package app.tallerel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.selrador.mdm.core.background.operation.MdmAppFunction;

import app.mdm.device.DeviceCallback;

public final class LocationCallbackAdapter implements AMapLocationListener {
    public final int kind;
    public final Object target;

    public LocationCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        switch (this.kind) {
            case 0:
                MdmAppFunction.handleLocation((AMapLocationClient) this.target, aMapLocation);
                return;
            default:
                // Error code 0 marks a successful fix; updates with any other code are dropped
                // without notice.
                if (aMapLocation.getErrorCode() == 0) {
                    ((DeviceCallback) this.target).invoke(aMapLocation);
                    return;
                }
                return;
        }
    }
}
