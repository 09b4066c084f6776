/*
 * Client-side binder proxy that asks a remote service for a ProviderService in four variants. Each
 * variant fills a data parcel from obtainData and sends it with its own transaction code through
 * transactAndRead. It then turns the strong binder in the reply into a ProviderService with
 * ProviderServiceStub.asInterface. The reply parcel is recycled after that single read, so the
 * returned object is all that is kept from it. The write order in each method must match the order
 * the remote side reads, because a parcel carries values by position and not by name.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BaseBinderProxy;

import app.parcel.ParcelHelper;
import app.service.ProviderService;
import app.service.ProviderServiceStub;

public final class ServiceProxy extends BaseBinderProxy {
    public final ProviderService getService(ProviderServiceStub aidl, String name, int flags) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        parcel.writeInt(flags);
        Parcel returnParce = transactAndRead(parcel, 2);
        ProviderService retValue = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retValue;
    }

    /**
     * Same layout as getService with a trailing callback interface, sent with transaction code 8.
     */
    public final ProviderService getServiceWithCallback(ProviderServiceStub aidl, String name, int flags, ProviderServiceStub callback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        parcel.writeInt(flags);
        ParcelHelper.writeInterface(parcel, callback);
        Parcel returnParce = transactAndRead(parcel, 8);
        ProviderService retValue = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retValue;
    }

    /**
     * The arguments match getService exactly and only the transaction code, 4, differs, so the
     * remote side tells the two calls apart by code alone.
     */
    public final ProviderService getServiceLegacy(ProviderServiceStub aidl, String name, int flags) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        parcel.writeInt(flags);
        Parcel returnParce = transactAndRead(parcel, 4);
        ProviderService retValue = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retValue;
    }

    public final ProviderService getServiceWithTimeout(ProviderServiceStub aidl, String name, boolean flag, long lVal) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, aidl);
        parcel.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false, and the long is written after
        // it.
        parcel.writeInt((flag ? 1 : 0));
        parcel.writeLong(lVal);
        Parcel returnParce = transactAndRead(parcel, 7);
        ProviderService retValue = ProviderServiceStub.asInterface(returnParce.readStrongBinder());
        returnParce.recycle();
        return retValue;
    }

    public ServiceProxy(IBinder iBinder, String s, int i) {
        super(iBinder, s, i);
    }
}
