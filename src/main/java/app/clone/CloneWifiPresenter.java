/*
 * Listens for a "NetworkAvailable" event and compares the currently connected SSID with the label
 * of the PackageItem held in ޅ. On a match it queues WifiConnectTask kind 0 on
 * MainHandler.executor() to open the clone socket. WifiConnectListenerStub.onSuccess calls the
 * same checkAndConnect, so both paths share one check.
 */
package app.clone;

import android.text.TextUtils;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.core.entity.ActionObjectEntity;

import util.MainHandler;
import app.common.WifiHelper;
import listener.EventRefreshListener;
import app.model.PackageItem;
import app.tls.cert.BaseFragment;

public final class CloneWifiPresenter extends u78d implements EventRefreshListener {
    @Override // listener.EventRefreshListener
    public final void onEventRefresh(ActionObjectEntity actionObjectEntity) {
        // Every other event action is ignored.
        if (TextUtils.equals("NetworkAvailable", actionObjectEntity.getAction())) {
            checkAndConnect(WifiHelper.getConnectedSsid());
        }
    }

    @Override
    public final BaseFragment Ԯ() {
        return new PackageItem();
    }

    // The Wi-Fi item (ޅ) as CloneChildActivity names it.
    public final Object wifiItem;

    public CloneWifiPresenter(int i, boolean z) {
        super(i, z);
        this.wifiItem = this.ޅ;
    }

    public final void checkAndConnect(String str) {
        PackageItem packageItem = (PackageItem) this.ޅ;
        // A non-matching SSID does nothing. The label is overwritten before the task is queued, so
        // a repeated event with the same SSID no longer matches and does not queue a second
        // connect.
        if (TextUtils.equals(str, packageItem.label)) {
            packageItem.label = "\"" + (String) null + "\"";
            MainHandler.executor().execute(new WifiConnectTask(this, 0));
        }
    }
}
