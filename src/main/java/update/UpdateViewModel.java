package update;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;

import java.util.ArrayList;
import java.util.List;

import util.DeviceUtils;

/**
 * The store's update screen: store apps installed here that have a newer version on the server.
 */
public final class UpdateViewModel extends ViewModel {
    private final MutableLiveData<List<ServerAppInfo>> downloadLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ServerAppInfo>> getDownloadLiveData() {
        return downloadLiveData;
    }

    /**
     * After a package change the list is checked again with the same rule it was built with
     * (installed, and the server version code strictly higher), so an app that was just updated
     * or removed leaves the list. Other events leave the list as it is.
     */
    public void onEventRefresh(ActionObjectEntity entity) {
        if (!TextUtils.equals("PackageChanged", entity.getAction())) {
            return;
        }
        List<ServerAppInfo> current = downloadLiveData.getValue();
        if (current == null) {
            return;
        }
        List<ServerAppInfo> stillUpdatable = new ArrayList<>();
        for (ServerAppInfo app : current) {
            String packageName = app.getPackageName();
            if (DeviceUtils.isInstalled(packageName)
                    && app.getVersionCode() > DeviceUtils.getInstalledVersionCode(packageName)) {
                stillUpdatable.add(app);
            }
        }
        downloadLiveData.setValue(stillUpdatable);
    }
}
