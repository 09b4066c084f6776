package app.network2;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * Owns the list holder that LoadNetworkAppsCoroutine fills; each view model instance gets its own.
 */
public final class NetworkAppsViewModel extends BaseViewModel {
    public final MutableLiveData networkApps = new MutableLiveData();
    // The screen observes the same list under this name.
    public final MutableLiveData allNetworkApps = networkApps;
}
