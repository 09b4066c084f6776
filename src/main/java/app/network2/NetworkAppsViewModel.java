package app.network2;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.logging.BaseScreen;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.NetworkEntity;

/**
 * Owns the list holder that LoadNetworkAppsCoroutine fills; each view model instance gets its own.
 */
public final class NetworkAppsViewModel extends BaseViewModel {
    public final MutableLiveData networkApps = new MutableLiveData();
    // The screen observes the same list under this name.
    public final MutableLiveData allNetworkApps = networkApps;

    /** Keeps an app's Wi-Fi/data choice (the NetworkEntity table) and applies it to its uid. */
    public void save(NetworkEntity app) {
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO NetworkEntity VALUES (?, ?, ?, ?)",
                new Object[]{app.getAppPkg(), app.getAppUid(), app.getWifiAllow() ? 1 : 0, app.getDataAllow() ? 1 : 0});
        MdmManager.getInstance().setAppNetworkAllowed(app.getAppUid(), app.getWifiAllow(), app.getDataAllow());
    }
}
