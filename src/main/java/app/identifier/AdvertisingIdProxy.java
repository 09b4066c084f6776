/*
 * Reads the advertising identifier and the limit-ad-tracking flag by sending raw Binder
 * transactions to the interface in binder, which must be set before either call. Each call writes
 * the service's interface token, transacts synchronously with a fixed code, rethrows any remote
 * exception through readException, and then reads one result.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 广告ID服务的 Binder 代理
 */
public final class AdvertisingIdProxy implements IInterface {

    /**
     * Remote service handle. Nothing here assigns it, so a caller must set it, and a null value
     * makes both calls throw NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * 获取广告ID
     *
     * @return 广告ID
     * @throws RemoteException Remote Exception
     */
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        try {
            data = Parcel.obtain();
            reply = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Code 1 with flags 0 blocks until the service replies; the reply holds an exception
            // header followed by the identifier string.
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            if (reply != null) {
                reply.recycle();
            }
            if (data != null) {
                data.recycle();
            }
        }
    }

    /**
     *  Google广告ID FLAG
     *
     * @return Google广告ID FLAG
     * @throws RemoteException Remote Exception
     */
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        try {
            data = Parcel.obtain();
            reply = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // The int argument 1 goes after the token, which is the layout transaction code 2
            // expects.
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero int in the reply counts as true.
            return reply.readInt() != 0;
        } finally {
            if (reply != null) {
                reply.recycle();
            }
            if (data != null) {
                data.recycle();
            }
        }
    }

}
