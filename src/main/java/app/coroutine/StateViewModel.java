package app.coroutine;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model of the suggestion detail: firstLiveData carries the detail load's state,
 * secondLiveData the state of a sent reply.
 */
public final class StateViewModel extends BaseViewModel {
    public final MutableLiveData firstLiveData = new MutableLiveData();
    public final MutableLiveData secondLiveData = new MutableLiveData();
}
