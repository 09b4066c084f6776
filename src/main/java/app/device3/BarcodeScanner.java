/*
 * Drives a broadcast-based barcode scanner: startScan puts the observer on the shared
 * KeyReportController, registers that controller's receiver for decode results and then broadcasts
 * a start request, while stopScan broadcasts a stop request and unregisters the same receiver.
 * getInstance casts whatever SCANNER_HOLDER.get() returns.
 */
package app.device3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.binder.BarcodeScanObserver;
import androidx.core.content.ContextCompat;
import app.ipc.ExceptionLogger;
import app.policy2.KeyReportController;

public final class BarcodeScanner {

    public static final BarcodeScannerFactory SCANNER_HOLDER = new BarcodeScannerFactory();

    public static BarcodeScanner getInstance() {
        return (BarcodeScanner) SCANNER_HOLDER.get();
    }

    public final KeyReportController receiver = new KeyReportController();

    /**
     * 扫描
     */
    public final void startScan(BarcodeScanObserver observer) {
        KeyReportController controller = receiver;
        // Set before registering, so a result arriving right after registration reaches this
        // observer; a later startScan replaces it.
        controller.keyListener = observer;
        IntentFilter filter = new IntentFilter("com.se4500.onDecodeComplete");
        Context context = (Context) controller.context;
        // Registered before the start broadcast so an early decode result is not missed.
        ContextCompat.registerReceiver(context, controller.reporter, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        context.sendBroadcast(new Intent("com.geomobile.se4500barcode"));
    }

    public final void stopScan() {
        KeyReportController controller = receiver;
        Intent intent = new Intent("com.geomobile.se4500barcodestop");
        Context context = (Context) controller.context;
        context.sendBroadcast(intent);
        // The stop broadcast is already sent; unregistering a receiver that is not registered,
        // such as stopScan without startScan or called twice, throws and is only logged.
        try {
            context.unregisterReceiver(controller.reporter);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
    }
}
