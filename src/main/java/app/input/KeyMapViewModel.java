/*
 * Holds the LiveData that FunctionKeyLoader fills with key choices.
 */
package app.input;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class KeyMapViewModel extends BaseViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
