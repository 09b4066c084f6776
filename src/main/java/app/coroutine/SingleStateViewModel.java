package app.coroutine;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model of a screen with one request at a time: liveData carries that request's state
 * (loading, then the response or the error), which the screen observes.
 */
public final class SingleStateViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
