package uninstaller;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * Holds the list of apps the uninstall screen offers. MdmTask kind 12 loads it on a background
 * thread and posts it here; UninstallActivity observes it.
 */
public final class UninstallViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
