package com.selrador.mdm.core.device;

import static com.selrador.mdm.core.StandInBackend.started;
import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemProperties;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.device.register.DeviceRegisterActivity;
import com.selrador.mdm.core.device.register.DeviceRegisterCameraActivity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.service.MdmMainService;
import com.selrador.mdm.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegisterTest {

    @Rule
    public StandInBackend server = new StandInBackend();

    /** The se4500 scanner's decode broadcast carries the company code; the device is registered under it. */
    @Test
    public void scannedCodeRegistersTheDeviceAndStoresItsUuid() throws Exception {
        Device.start("activity", DeviceRegisterActivity.class.getName());
        Intent decoded = new Intent("com.se4500.onDecodeComplete").putExtra("se4500", "c1");
        RuntimeEnvironment.getApplication().sendBroadcast(decoded);

        String imei = MdmManager.getInstance().getMdmId();
        waitFor(() -> !"".equals(MdmUtils.getPreference("mdmUuid", "")));
        MdmBackend.Device registered = server.backend.device(imei);
        assertNotNull(registered);
        assertEquals(registered.uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(registered.uuid, SystemProperties.get("persist.sys.mdmUuid"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Stand-in Company"));
        // Then the device info goes up, and the server's device info (read with the new uuid) starts the main service.
        waitFor(() -> registered.deviceInfo != null);
        assertNotNull(registered.deviceInfo);
        assertTrue(started(MdmMainService.class));
    }

    /** A camera preview frame that shows the company's QR code registers the device the same way. */
    @Test
    public void cameraFrameWithTheCompanyQrRegistersTheDevice() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The device can play the app's raw sounds (the scan beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DeviceRegisterCameraActivity screen = (DeviceRegisterCameraActivity) Device.start("activity", DeviceRegisterCameraActivity.class.getName());
        ZXingView view = screen.qrView;
        // The window system hands the preview its surface once the screen is shown.
        SurfaceView preview = view.ކ;
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = view.ޅ;
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("c1", size.width, size.height));

        waitFor(() -> !"".equals(MdmUtils.getPreference("mdmUuid", "")));
        MdmBackend.Device registered = server.backend.device(MdmManager.getInstance().getMdmId());
        assertNotNull(registered);
        assertEquals(registered.uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(registered.uuid, SystemProperties.get("persist.sys.mdmUuid"));
    }

    /** A code the server does not know registers nothing: the error's text is shown and no uuid is stored. */
    @Test
    public void unknownCompanyCodeIsRefused() throws Exception {
        Device.start("activity", DeviceRegisterActivity.class.getName());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.se4500.onDecodeComplete").putExtra("se4500", "nope"));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(":" + MdmBackend.BAD_REQUEST));
        assertEquals("", MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(null, server.backend.device(MdmManager.getInstance().getMdmId()));
    }

    /** An NV21 preview frame whose grey (Y) plane shows text as a QR code on white. */
    static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (x < side && y < side && code.get(x, y) ? 0 : 0xff);
            }
        }
        return nv21;
    }
}
