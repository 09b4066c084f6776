package update;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;

import java.util.ArrayList;
import java.util.List;

import util.DeviceUtils;
import util.MainHandler;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppListParamsEntity;
import com.selrador.mdm.core.entity.AppStoreEntity;

import app.context.AppContext;
import app.log.MdmDataUtils;
import app.network.api.IoDispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import win.regin.common.BaseEntity;

/**
 * The store's update screen: store apps installed here that have a newer version on the server.
 */
public final class UpdateViewModel extends ViewModel {
    private final MutableLiveData<List<ServerAppInfo>> downloadLiveData = new MutableLiveData<>();

    public UpdateViewModel() {
        load();
    }

    /**
     * Fetches the store list (the search request with no name) off the main thread and keeps the
     * apps that need an update, each offering "update". A failed request leaves an empty list, so
     * the screen says all apps are up to date.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load() {
        MainHandler.getExecutor().execute(() -> {
            List<ServerAppInfo> updatable = new ArrayList<>();
            try {
                String params = new AppListParamsEntity("", null, null, null, 14, null).toString();
                BaseEntity<AppStoreEntity> response = (BaseEntity<AppStoreEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> IoDispatchers.getApi().findAppStoreList(params, (kotlin.coroutines.Continuation) continuation));
                AppStoreEntity store = response != null && response.dataRight() ? response.getData() : null;
                if (store != null && store.getSdkList() != null) {
                    String label = AppContext.getInstance().context.getString(R.string.app_update);
                    for (ServerAppInfo app : store.getSdkList()) {
                        String packageName = app.getPackageName();
                        if (DeviceUtils.isInstalled(packageName)
                                && app.getVersionCode() > DeviceUtils.getInstalledVersionCode(packageName)) {
                            app.setOperation(label);
                            updatable.add(app);
                        }
                    }
                }
            } catch (Throwable th) {
                MdmDataUtils.logError("update list: " + th);
            }
            downloadLiveData.postValue(updatable);
        });
    }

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
