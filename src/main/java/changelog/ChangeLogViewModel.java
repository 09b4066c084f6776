package changelog;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model of the store's change log screen: liveData carries the state of the change log
 * request (loading, then the AppChangeLogEntity or the error), which the screen observes.
 */
public final class ChangeLogViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
