/*
 * Client proxy that marshals a barcode scan into a parcel and sends it synchronously to the binder
 * in mRemote, which must be set before any call.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeScanObserverProxy implements BarcodeScanObserver {
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return mRemote;
    }

    @Override
    public final void onBarcodeScanned(String barcode, String type, byte[] data) throws RemoteException {
        Parcel data2 = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data2.writeInterfaceToken("com.selrador.mdm.manager.IBarcodeScanObserver");
            data2.writeString(barcode);
            // The wire order is barcode, then bytes, then type, which is not the parameter order,
            // so the receiver must read it in this order.
            data2.writeByteArray(data);
            data2.writeString(type);
            mRemote.transact(1, data2, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data2.recycle();
        }
    }
}
