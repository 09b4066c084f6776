/*
 * Holds the LiveData that AppListLoader fills with launchable apps.
 */
package app.input;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class AppListViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
