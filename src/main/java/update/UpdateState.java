package update;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * CheckUpdateActivity's view model: the result of the last OTA update check, which the screen
 * observes.
 */
public final class UpdateState extends ViewModel {
    public final MutableLiveData updates = new MutableLiveData();
    // The check button hands the same LiveData on under this name.
    public final MutableLiveData scope = updates;
}
