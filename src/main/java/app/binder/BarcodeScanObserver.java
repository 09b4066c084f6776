/*
 * Callback contract for receiving a scanned barcode, its type and raw bytes across Binder.
 */
package app.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface BarcodeScanObserver extends IInterface {
    void onBarcodeScanned(String barcode, String type, byte[] data) throws RemoteException;
}
