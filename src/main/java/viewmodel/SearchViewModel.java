package viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * The store's search screen. results carries the search request's states (running, then the
 * AppStoreEntity or the failure), posted by CoroutineLauncher.
 */
public final class SearchViewModel extends BaseViewModel {
    public final MutableLiveData<Object> results = new MutableLiveData<>();
}
