/*
 * Android Singleton whose create builds the shared BarcodeScanner on first get.
 */
package app.device3;

import android.util.Singleton;

public final class BarcodeScannerFactory extends Singleton {
    @Override
    public final Object create() {
        return new BarcodeScanner();
    }
}
