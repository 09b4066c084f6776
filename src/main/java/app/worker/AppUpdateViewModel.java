package app.worker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrador.mdm.core.entity.ServerAppInfo;

import java.util.List;

/**
 * Holds the store apps that are installed here and have a newer version on the server
 * (BackgroundTask kind 0 posts the list from a background thread).
 */
public final class AppUpdateViewModel extends ViewModel {
    public final MutableLiveData<List<ServerAppInfo>> updateList = new MutableLiveData<>();
}
