package app.serial.history;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model whose only member is a MutableLiveData store.
 */
public final class ViewModelStoreHolder extends BaseViewModel {
    public final MutableLiveData store = new MutableLiveData();
}
