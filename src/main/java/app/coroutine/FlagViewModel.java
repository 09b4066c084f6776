package app.coroutine;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model of the suggestion history: liveData carries the list request's state, and flag says
 * whether the screen was opened with an action (the detail screen then offers sendSystem).
 */
public final class FlagViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public boolean flag;
}
