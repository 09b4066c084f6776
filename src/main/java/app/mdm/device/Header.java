package app.mdm.device;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * The view model of the device-registration screens. uuidLiveData carries the state of the UUID
 * request (running, the UuidEntity, or the AppException); the screen observes it and registers the
 * device once a UUID arrives (DeviceCallback kind 0).
 */
public abstract class Header extends BaseViewModel {
    public final MutableLiveData uuidLiveData = new MutableLiveData();
}
