/*
 * Binder stub for IWifiConnectListener. Transaction 1 becomes onSuccess, and transaction 2, with
 * an int read from the parcel, becomes onFailure. Success re-runs the presenter's SSID check
 * against the network connected now, which may queue the socket connection. Failure logs the code;
 * if the presenter yields a CloneChildActivity, it also shows a connect-failed toast and dismisses
 * the loading view.
 */
package app.clone;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrador.mdm.R;
import com.selrador.mdm.module.clone.view.CloneChildActivity;

import app.common.WifiHelper;
import app.listener.WifiConnectListener;
import app.log.MdmDataUtils;
import text.StringUtils;
import toast.ToastUtil;
public final class WifiConnectListenerStub extends Binder implements WifiConnectListener {
    public final CloneWifiPresenter presenter;

    public WifiConnectListenerStub(CloneWifiPresenter cloneWifiPresenter) {
        this.presenter = cloneWifiPresenter;
        attachInterface(this, "com.selrador.mdm.core.listener.IWifiConnectListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onFailure(int i) {
        MdmDataUtils.logDebug(StringUtils.concat(i, "连接AP失败::::"));
        var cloneWifiPresenter = this.presenter;
        CloneChildActivity cloneChildActivity = (CloneChildActivity) cloneWifiPresenter.ؠ();
        // The log line is written either way, but the toast and dismissal need a live activity.
        if (cloneChildActivity != null) {
            ToastUtil.show(R.string.connect_to_ap_failed);
            cloneChildActivity.dismissLoading();
        }
    }

    @Override
    public final void onSuccess() {
        // The SSID is read at callback time, so it reflects whatever network the device has joined
        // by then.
        this.presenter.checkAndConnect(WifiHelper.getConnectedSsid());
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Same user-range token check as other stubs: a caller with a different descriptor gets a
        // SecurityException.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.selrador.mdm.core.listener.IWifiConnectListener");
        }
        if (i == 1598968902) {
            parcel2.writeString("com.selrador.mdm.core.listener.IWifiConnectListener");
            return true;
        }
        if (i != 1) {
            if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // The failure code is the first int after the interface token that enforceInterface
            // consumed.
            onFailure(parcel.readInt());
            parcel2.writeNoException();
            return true;
        }
        onSuccess();
        parcel2.writeNoException();
        return true;
    }
}
