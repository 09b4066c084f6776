/*
 * Binder stub for the IStartTetheringCallback interface that decodes incoming transactions into
 * start and stop callbacks. A start is only logged. A stop is logged and then asks the
 * CloneMotherActivity obtained from the presenter to show its tethering error, if that activity
 * exists.
 */
package app.clone;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import app.listener.TetheringCallback;
import app.log.MdmDataUtils;

public final class TetheringCallbackStub extends Binder implements TetheringCallback {
    public final CloneMotherEventHandler presenter;

    public TetheringCallbackStub(CloneMotherEventHandler cloneMotherEventHandler) {
        this.presenter = cloneMotherEventHandler;
        // attachInterface registers this object under the descriptor, so queryLocalInterface with
        // the same string in this process returns it directly.
        attachInterface(this, "com.selrador.mdm.core.listener.IStartTetheringCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onTetheringStarted() {
        MdmDataUtils.logInfo("ap已经打开");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 through 16777215 are the user call range. For these, the caller's interface
        // token is checked first, and enforceInterface throws SecurityException on a mismatch.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.selrador.mdm.core.listener.IStartTetheringCallback");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor
        // string.
        if (i == 1598968902) {
            parcel2.writeString("com.selrador.mdm.core.listener.IStartTetheringCallback");
            return true;
        }
        // Code 1 maps to started and 2 to stopped; any other code falls back to Binder's default
        // handling.
        if (i != 1) {
            if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            onTetheringStopped();
            parcel2.writeNoException();
            return true;
        }
        onTetheringStarted();
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onTetheringStopped() {
        MdmDataUtils.logInfo("ap已经打开失败");
        var cloneMotherPresenter = this.presenter;
        CloneMotherActivity cloneMotherActivity = (CloneMotherActivity) cloneMotherPresenter.ؠ();
        if (cloneMotherActivity != null) {
            cloneMotherActivity.showTetheringError(0);
        }
    }
}
