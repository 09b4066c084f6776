package app.network2;

import androidx.lifecycle.u796_2;

import app.base.BaseViewModel;

/**
 * Owns the list holder that LoadNetworkAppsCoroutine fills; each view model instance gets its own.
 */
public final class NetworkAppsViewModel extends BaseViewModel {
    public final u796_2 networkApps = new u796_2();
}
