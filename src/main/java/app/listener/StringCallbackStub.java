/*
 * Server-side base class that receives Binder transactions and dispatches them to onResult or
 * onError, which subclasses implement. The constructor registers this object under the interface
 * descriptor so that local callers can find it without a proxy.
 */
package app.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StringCallbackStub extends Binder implements StringCallback {
    public StringCallbackStub() {
        attachInterface(this, "com.selrador.mdm.core.listener.IMdmStringCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes in the user call range must carry the matching descriptor token, otherwise
        // enforceInterface throws.
        if (1 <= code && code < 16777216) {
            data.enforceInterface("com.selrador.mdm.core.listener.IMdmStringCallback");
        }
        // INTERFACE_TRANSACTION: reply with the interface descriptor
        if (code == 1598968902) {
            reply.writeString("com.selrador.mdm.core.listener.IMdmStringCallback");
            return true;
        }
        if (code == 1) {
            String result = data.readString();
            onResult(result);
            reply.writeNoException();
        } else if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        } else {
            String error = data.readString();
            onError(error);
            reply.writeNoException();
        }
        return true;
    }
}
