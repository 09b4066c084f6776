package com.selrador.mdm.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;

import com.selrador.mdm.core.device.register.DeviceRegisterActivity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.service.MdmMainService;
import com.selrador.mdm.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegisterTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private MdmBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new MdmBackend(data.getRoot(), "tcp://127.0.0.1:1").start(0);
        System.setProperty("mdm.server", "127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("mdm.server");
    }

    /** J09: the se4500 scanner's decode broadcast carries the company code; the device is registered under it. */
    @Test
    public void scannedCodeRegistersTheDeviceAndStoresItsUuid() throws Exception {
        Device.start("activity", DeviceRegisterActivity.class.getName());
        Intent decoded = new Intent("com.se4500.onDecodeComplete").putExtra("se4500", "c1");
        RuntimeEnvironment.getApplication().sendBroadcast(decoded);

        String imei = MdmManager.getInstance().getMdmId();
        waitFor(() -> !"".equals(MdmUtils.getPreference("mdmUuid", "")));
        MdmBackend.Device registered = backend.device(imei);
        assertNotNull(registered);
        assertEquals(registered.uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(registered.uuid, SystemProperties.get("persist.sys.mdmUuid"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Stand-in Company"));
        // Then the device info goes up, and the server's device info (read with the new uuid) starts the main service.
        waitFor(() -> registered.deviceInfo != null);
        assertNotNull(registered.deviceInfo);
        assertTrue(started(MdmMainService.class));
    }

    /** Whether the app started the service, waiting a while for it. */
    static boolean started(Class<?> service) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200; i++) {
            for (Intent next; (next = app.getNextStartedService()) != null; ) {
                if (next.getComponent() != null && service.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
