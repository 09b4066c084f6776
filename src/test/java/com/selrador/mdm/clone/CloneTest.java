package com.selrador.mdm.clone;

import static com.selrador.mdm.core.StandInBackend.started;
import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.databinding.ActivityCloneMotherBinding;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.clone.server.CloneState;
import com.selrador.mdm.module.clone.server.ServerService;
import com.selrador.mdm.module.clone.view.CloneChildActivity;
import com.selrador.mdm.module.clone.view.CloneMakeActivity;
import com.selrador.mdm.module.clone.view.CloneMenuActivity;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;
import com.selrador.mdm.module.clone.view.CloneReceiveActivity;
import com.selrador.mdm.module.clone.view.CloneReceiveCompleteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.CloneSession;

/** Device-to-device clone: the role menu, the clone package, the mother's hotspot server and a child. */
@RunWith(RobolectricTestRunner.class)
// The device's hotspot state, as the start's tethering leaves it (Robolectric's WifiManager keeps none).
@Config(shadows = Device.Hotspot.class)
public class CloneTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshCloneState() throws Exception {
        Device.Tethering.on = false;
        CloneState state = CloneState.getInstance();
        state.cloneEntity = null;
        state.connection = null;
        state.server = null;
        try (ServerSocket free = new ServerSocket(0)) {
            state.port = free.getLocalPort();
        }
        CloneSession.getInstance().activities.clear();
        CloneSession.getInstance().serverIp = null;
        CloneSession.getInstance().serverPort = null;
        // The loopback interface plays the hotspot's on this host.
        System.setProperty("standin.ap.interface",
                java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getLoopbackAddress()).getName());
    }

    @After
    public void stopServer() {
        System.clearProperty("standin.ap.interface");
        CloneState state = CloneState.getInstance();
        if (state.server != null) {
            state.server.stop("");
            state.server = null;
        }
    }

    /** The menu's two buttons choose the role: mother builds a clone package, child scans the mother's code. */
    @Test
    public void menuChoosesMotherOrChild() throws Exception {
        Activity menu = Device.start("activity", CloneMenuActivity.class.getName());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        menu.findViewById(R.id.clonePdaMother).performClick();
        assertEquals(CloneMakeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.clonePdaChild).performClick();
        assertEquals(CloneChildActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** Every item starts chosen; the ones unticked are left out of the CloneEntity, and the mother screen opens. */
    @Test
    public void chosenItemsBuildTheCloneEntity() throws Exception {
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
        CloneMakeActivity make = (CloneMakeActivity) Device.start("activity", CloneMakeActivity.class.getName());
        View done = make.getBinding().chooseDoneButton;
        // Rows: 0 header, 1-14 system items (9 the screen settings), 15 header, 16-17 modules, 18 header, 19 MDM settings.
        assertEquals(20, make.mAdapter.getData().size());
        // Untick the language, the volume, the installed apps and the MDM settings.
        for (int row : new int[]{1, 10, 17, 19}) {
            make.onItemClick(make.mAdapter, null, row);
        }
        assertTrue(done.isEnabled());
        done.performClick();

        waitFor(() -> CloneState.getInstance().cloneEntity != null);
        CloneEntity entity = CloneState.getInstance().cloneEntity;
        assertEquals(Integer.valueOf(1), entity.getSystemEntity().getScreenType());
        assertNull(entity.getSystemEntity().getVolume());
        assertNull(entity.getSystemEntity().getLanguage());
        assertNotNull(entity.getSystemEntity().getAdbPolicy());
        assertNull(entity.getModuleEntity().getAppModule());
        assertNull(entity.getEnableList());
        waitFor(make::isFinishing);
        assertEquals(CloneMotherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the installed-apps item chosen, the non-system apps' APKs go into the clone package. */
    @Test
    public void installedAppsGoIntoThePackage() throws Exception {
        android.content.pm.PackageInfo notes = new android.content.pm.PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new android.content.pm.ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = "/data/app/notes/base.apk";
        shadowOf(context.getPackageManager()).installPackage(notes);
        CloneMakeActivity make = (CloneMakeActivity) Device.start("activity", CloneMakeActivity.class.getName());
        make.getBinding().chooseDoneButton.performClick();

        waitFor(() -> CloneState.getInstance().cloneEntity != null);
        assertEquals(Arrays.asList("/data/app/notes/base.apk"), CloneState.getInstance().cloneEntity.getModuleEntity().getAppModule());
    }

    /**
     * In one run: the mother's hotspot opens, its server starts and its screen shows the
     * QR; the child's camera reads that QR, joins the hotspot and connects; the clone data crosses
     * and is applied on the child, whose IMEI the mother then lists.
     */
    @Test
    public void motherServesTheCloneAndTheChildAppliesIt() throws Exception {
        MessageEntity settings = new MessageEntity();
        settings.setScreenType(1);
        CloneState.getInstance().cloneEntity = new CloneEntity(settings, null, null, null);
        SoftApConfiguration ap = new SoftApConfiguration.Builder().setSsid("MDM-AP")
                .setPassphrase("k3y-pass-1", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        context.getSystemService(WifiManager.class).setSoftApConfiguration(ap);

        CloneMotherActivity mother = (CloneMotherActivity) Device.start("activity", CloneMotherActivity.class.getName());
        // The system reports the hotspot up; the mother's receiver starts the clone server.
        Device.Tethering.on = true;
        context.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServerService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(ServerService.class, start).create().startCommand(0, 1);
        ActivityCloneMotherBinding shown = (ActivityCloneMotherBinding) mother.viewBinding$delegate.getValue(mother, CloneMotherActivity.properties[0]);
        waitFor(() -> shown.connectApQrView.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) shown.connectApQrView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("{\"ssid\":\"MDM-AP\",\"preSharedKey\":\"k3y-pass-1\",\"serverIp\":\"127.0.0.1\",\"serverPort\":\""
                + CloneState.getInstance().port + "\"}", code);

        // The child device: its setting differs from the mother's until the clone is applied.
        Device.Tethering.on = false;
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 0);
        CloneChildActivity child = startChild("\"MDM-AP\"");
        show(child, qr);

        waitFor(() -> Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 1);
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0));
        assertTrue(child.isFinishing());
        assertTrue(startedActivities().containsAll(Arrays.asList(CloneReceiveActivity.class.getName(), CloneReceiveCompleteActivity.class.getName())));
        // The mother lists the child that got the data, by its IMEI (the mdmId; "unknown" here).
        assertEquals(Arrays.asList("unknown"), shown.deviceListView.adapter.getData());
    }

    /** The server service finds no hotspot up: the mother says the hotspot did not open and shows no QR. */
    @Test
    public void noHotspotNoQr() throws Exception {
        CloneMotherActivity mother = (CloneMotherActivity) Device.start("activity", CloneMotherActivity.class.getName());
        Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(mother.getString(R.string.open_ap_failed), ShadowToast.getTextOfLatestToast());
        ActivityCloneMotherBinding shown = (ActivityCloneMotherBinding) mother.viewBinding$delegate.getValue(mother, CloneMotherActivity.properties[0]);
        assertNull(shown.connectApQrView.getDrawable());
    }

    /** The clone port is taken: the server moves to the next port and serves there. */
    @Test
    public void takenPortMovesTheServerOn() throws Exception {
        int taken = CloneState.getInstance().port;
        try (ServerSocket other = new ServerSocket(taken)) {
            Robolectric.buildService(ServerService.class).create();
            waitFor(() -> CloneState.getInstance().port == taken + 1);
            assertEquals(taken + 1, CloneState.getInstance().port);
            waitFor(() -> connects(taken + 1));
            assertTrue(connects(taken + 1));
        }
    }

    /** The clone port is taken: once the server has moved on, the mother's QR shows the port it serves on. */
    @Test
    public void takenPortRedrawsTheQr() throws Exception {
        int taken = CloneState.getInstance().port;
        context.getSystemService(WifiManager.class).setSoftApConfiguration(new SoftApConfiguration.Builder().setSsid("MDM-AP")
                .setPassphrase("k3y-pass-1", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build());
        try (ServerSocket other = new ServerSocket(taken)) {
            CloneMotherActivity mother = (CloneMotherActivity) Device.start("activity", CloneMotherActivity.class.getName());
            Device.Tethering.on = true;
            ServiceController<ServerService> service = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
            ActivityCloneMotherBinding shown = (ActivityCloneMotherBinding) mother.viewBinding$delegate.getValue(mother, CloneMotherActivity.properties[0]);
            waitFor(() -> shown.connectApQrView.getDrawable() instanceof BitmapDrawable);
            Drawable first = shown.connectApQrView.getDrawable();
            // A start of the running service reaches its onStartCommand, as on Android.
            assertTrue("ServerService started again", started(ServerService.class));
            service.startCommand(0, 2);
            waitFor(() -> shown.connectApQrView.getDrawable() != first);
            Bitmap qr = ((BitmapDrawable) shown.connectApQrView.getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
            assertTrue(code, code.endsWith("\"serverPort\":\"" + (taken + 1) + "\"}"));
            assertTrue(connects(taken + 1));
        }
    }

    /** The child reads a code whose server does not answer: it says the connection failed, stays on the scan screen, and a new scan retries. */
    @Test
    public void unreachableMotherFailsTheChild() throws Exception {
        CloneChildActivity child = startChild("\"MDM-AP\"");
        int closed = CloneState.getInstance().port;
        String code = "{\"ssid\":\"MDM-AP\",\"preSharedKey\":\"k\",\"serverIp\":\"127.0.0.1\",\"serverPort\":\"" + closed + "\"}";
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                qr.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        show(child, qr);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(child.getString(R.string.connect_to_ap_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(child.isFinishing());
        // Scanning again tries again (the failed client is not taken for an open one).
        show(child, qr);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** A code that is no clone code is refused; the scan screen stays open for the next scan. */
    @Test
    public void nonCloneCodeIsRefused() throws Exception {
        CloneChildActivity child = startChild("\"MDM-AP\"");
        child.handleScanResult("hello");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(child.getString(R.string.connect_to_ap_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(child.isFinishing());
    }

    private static boolean connects(int port) {
        try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
            return true;
        } catch (java.io.IOException refused) {
            return false;
        }
    }

    private static List<String> startedActivities() {
        List<String> started = new ArrayList<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    /** The child screen with a back camera, on a device whose Wi-Fi joins the network named ssid. */
    private CloneChildActivity startChild(String ssid) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(ssid);
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(joined);
        CloneChildActivity child = (CloneChildActivity) Device.start("activity", CloneChildActivity.class.getName());
        SurfaceView preview = child.getViewBinding().qrView.ކ;
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return child;
    }

    /** Holds the code in front of the child's camera: one preview frame. */
    private static void show(CloneChildActivity child, Bitmap code) {
        Camera camera = child.getViewBinding().qrView.ޅ;
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(Device.frame(code, size.width, size.height));
    }
}
