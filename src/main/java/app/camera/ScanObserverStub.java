/*
 * Binder-side receiver for barcode scan callbacks. It registers itself under the observer
 * interface descriptor and unmarshals incoming scan transactions. Each non-null barcode is then
 * forwarded to the registration presenter of the owning activity.
 */
package app.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrador.mdm.core.device.register.DeviceRegisterActivity;

import app.binder.BarcodeScanObserver;
import presenter.RegisterPresenter;

/**
 * stub接口Stub
 */
public final class ScanObserverStub extends Binder implements BarcodeScanObserver {
    /**
     * Its presenter receives the scan results and is cast to RegisterPresenter on each callback.
     */
    public final DeviceRegisterActivity activity;

    public ScanObserverStub(final DeviceRegisterActivity activity) {
        this.activity = activity;
        // Attaching the interface lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, "com.selrador.mdm.manager.IBarcodeScanObserver");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel srcData, final Parcel resultData, final int flags) throws RemoteException {
        byte[] rawData = null;
        if (code >= 1 && 0xFFFFFF >= code) {
            srcData.enforceInterface("com.selrador.mdm.manager.IBarcodeScanObserver");
        }
        if (code == 0x5f4e5446) {
            resultData.writeString("com.selrador.mdm.manager.IBarcodeScanObserver");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, srcData, resultData, flags);
        } else {
            String codeType = null;
            final String barcode = srcData.readString();
            rawData = srcData.createByteArray();
            codeType = srcData.readString();
            this.onBarcodeScanned(barcode, codeType, rawData);
            resultData.writeNoException();
        }
        return true;
    }

    @Override
    public final void onBarcodeScanned(final String barcode, final String barcodeType, final byte[] rawData) {
        // Null barcodes are dropped. The type and raw bytes are not passed on.
        if (barcode != null) {
            ((RegisterPresenter)this.activity.presenter).onScanResult(barcode);
        }
    }

}
