package device;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * Backs the illegal-device screen: uuidLiveData carries the state of the device UUID request,
 * which the screen observes to show progress, register the device or report the failure.
 */
public final class DeviceViewModel extends BaseViewModel {
    public final MutableLiveData uuidLiveData = new MutableLiveData();
}
