/*
 * Registers the device by scanning a QR code with the camera, as the counterpart of the
 * hardware-scanner screen. initView looks up the ZXingView and makes this activity its delegate.
 * onStart and onStop bracket the view's work with the activity's visibility, and onDestroy does a
 * final call on the view before the activity goes away. Each decoded result plays a sound and goes
 * to the presenter, then a coroutine starts a CameraPreviewStarter. startScan swaps back to the
 * hardware screen.
 */
package com.selrador.mdm.core.device.register;

import androidx.recyclerview.widget.u78d;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selrador.mdm.R;

import util.AppUtils;
import kotlinx.coroutines.BuildersKt;

import app.camera.BaseRegisterActivity;
import app.camera.CameraPreviewStarter;

import scope.AppScope;

import app.system.SoundPlayer;

import presenter.RegisterPresenter;

import qrscan.ScanDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRegisterCameraActivity extends BaseRegisterActivity implements ScanDelegate {

    /**
     * Set only by initView. It stays null until then, or if the layout lacks R.id.qrView, which is
     * why every lifecycle method checks it before use.
     */
    public ZXingView qrView;

    @Override
    public final void onDestroy() {
        ZXingView zXingView = this.qrView;
        if (zXingView != null) {
            zXingView.ԭ();
            zXingView.ވ = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ZXingView zXingView = this.qrView;
        if (zXingView != null) {
            zXingView.ԫ();
        }
        // Enable spotting and request a single preview frame for decoding.
        ZXingView zXingView2 = this.qrView;
        if (zXingView2 != null) {
            zXingView2.މ = true;
            zXingView2.ԫ();
            if (zXingView2.މ && zXingView2.ކ.ԩ()) {
                try {
                    zXingView2.ޅ.setOneShotPreviewCallback(zXingView2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        ZXingView zXingView = this.qrView;
        if (zXingView != null) {
            zXingView.ԭ();
        }
        super.onStop();
    }

    @Override
    public final void onScanResult(String scanResult) {
        // A null result throws here, before any sound plays. The cast that follows throws
        // ClassCastException unless the inherited presenter is a RegisterPresenter.
        Intrinsics.checkNotNullParameter(scanResult, "result");
        SoundPlayer.playSound(3);
        ((RegisterPresenter) presenter).onScanResult(scanResult);
        // launch returns at once: the CameraPreviewStarter runs in AppScope rather than in this
        // call, and the default start mode schedules it immediately.
        BuildersKt.launch(AppScope.get(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CameraPreviewStarter(this).start(continuation));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_register_camera;
    }

    @Override
    public final void initView() {
        ZXingView view = (ZXingView) findViewById(R.id.qrView);
        this.qrView = view;
        if (view != null) {
            view.setDelegate(this);
        }
    }

    @Override
    public final u78d createBarConfig() {
        return new RegisterPresenter(7, false);
    }

    @Override
    public final void startScan() {
        AppUtils.startActivity(DeviceRegisterActivity.class);
        // No camera call is made here; finishing runs onStop and onDestroy, which deal with the
        // view.
        finish();
    }
}
