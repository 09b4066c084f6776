/*
 * Shows the device registration screen and drives the shared hardware barcode scanner. The scanner
 * is started when the view is set up and stopped either on destroy or when the user switches to
 * the camera screen. A scanning flag records whether this activity still owns a running scan.
 */
package com.selrador.mdm.core.device.register;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;

import util.AppUtils;
import app.camera.BaseRegisterActivity;
import app.camera.ScanObserverStub;

import app.device3.BarcodeScanner;

import presenter.RegisterPresenter;

public final class DeviceRegisterActivity extends BaseRegisterActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_register;
    }

    @Override
    public final void initView() {
        // The scanner is a shared instance, so it is stopped before this activity goes away.
        BarcodeScanner.getInstance().startScan(new ScanObserverStub(this));
        scanning = true;
    }

    @Override
    protected void onDestroy() {
        // The flag makes sure stopScan runs only once per started scan.
        if (scanning) {
            scanning = false;
            BarcodeScanner.getInstance().stopScan();
        }
        super.onDestroy();
    }

    private boolean scanning;

    @Override
    public final u78d createBarConfig() {
        return new RegisterPresenter(7, false);
    }

    // Switches from the hardware scanner to the camera scan screen.
    @Override
    public final void startScan() {
        BarcodeScanner.getInstance().stopScan();
        // Clearing the flag here stops onDestroy, which follows finish, from stopping the scanner
        // a second time.
        scanning = false;
        // The camera activity is opened before finish, so the app moves straight to it.
        AppUtils.startActivity(DeviceRegisterCameraActivity.class);
        finish();
    }

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }
}
