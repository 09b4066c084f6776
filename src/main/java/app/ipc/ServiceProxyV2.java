/*
 * Second binder proxy with two calls. Each call writes aidl, name, flags and callback in that
 * order and reads a ProviderService back from the reply's strong binder, recycling the reply
 * afterwards. The two calls differ only in transaction code, 2 versus 3, so a wrong code reaches a
 * different remote handler with an identical payload.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BaseBinderProxy;

import app.parcel.ParcelHelper;
import app.service.ProviderService;
import app.service.ProviderServiceStub;

public final class ServiceProxyV2 extends BaseBinderProxy {
    public final ProviderService getServiceWithCallbackA(ProviderServiceStub aidl, String name, int flags, ProviderServiceStub callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        parcel.writeInt(flags);
        ParcelHelper.writeInterface(parcel, callback);
        Parcel returnParce = transactAndRead(parcel, 2);
        ProviderService retVal = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retVal;
    }

    public final ProviderService getServiceWithCallbackB(ProviderServiceStub aidl, String name, int flags, ProviderServiceStub callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        parcel.writeInt(flags);
        ParcelHelper.writeInterface(parcel, callback);
        // Transaction code 3 selects the other remote handler for the same argument list.
        Parcel returnParce = transactAndRead(parcel, 3);
        ProviderService retVal = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retVal;
    }

    public ServiceProxyV2(IBinder iBinder, String s, int i) {
        super(iBinder, s, i);
    }
}
