/*
 * Holds the LiveData for the service list, which ServiceFragment both posts to and observes.
 */
package app.lifecycle.fetch;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class ServiceViewModel extends BaseViewModel {
    public final MutableLiveData items = new MutableLiveData();
}
