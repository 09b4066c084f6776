package com.selrador.mdm.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.UuidHintEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.service.MdmMainService;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.identifier.NetworkStateCallback;
import app.network.api.ServerHosts;
import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

/**
 * The network callbacks AppInitializer registers at start. When the default network comes up
 * the enrollment check fetches the device's config profile and its record from the backend: a known
 * device gets the profile applied, its uuid and secret code stored and MdmMainService started; a
 * device the server does not know opens the illegal-device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkEnrollmentCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MdmBackend backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        // The broker is never reached: these calls are HTTP only.
        backend = new MdmBackend(folder.getRoot(), "tcp://127.0.0.1:1").start(0);
        System.setProperty(ServerHosts.SERVER, "127.0.0.1:" + backend.port());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        System.clearProperty(ServerHosts.SERVER);
        backend.stop();
    }

    @Test
    public void networkUpStoresTheServersUuidAndStartsTheMainService() throws Exception {
        MdmBackend.Device device = backend.register(MdmManager.getInstance().getMdmId(), "c1");
        // The config profile the server holds for the device: the navigation bar hidden.
        device.config = JsonParser.parseString("{\"systemEntity\":{\"navigationBarEnable\":false}}").getAsJsonObject();

        networkComesUp();

        // The service is started after the uuid and the secret code are stored.
        waitFor(() -> startedService(MdmMainService.class));
        assertEquals(device.uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(device.uuid, SystemProperties.get("persist.sys.mdmUuid"));
        assertEquals(device.secretCode, MdmUtils.getPreference("mdmConfigSecretCode", ""));
        // The fetched config is applied.
        waitFor(() -> "false".equals(Settings.Secure.getString(app.getContentResolver(), "switch_navigation_bar")));
        // First activation date, from the server's clock, written once to NV.
        String activation = MdmManager.getInstance().readFromNv("first_activation_date", null);
        assertNotNull(activation);
        assertTrue(activation, activation.matches("\\d{8}T\\d{6}Z"));
    }

    @Test
    public void networkUpOnADeviceTheServerDoesNotKnowOpensTheIllegalDeviceScreen() throws Exception {
        networkComesUp();

        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(IllegalDeviceActivity.class.getName(), opened[0].getComponent().getClassName());
        UuidHintEntity hint = opened[0].getParcelableExtra("UUID_HINT", UuidHintEntity.class);
        assertNotNull(hint);
        assertEquals("", MdmUtils.getPreference("mdmUuid", ""));
    }

    /** Calls onAvailable on the enrollment callback (kind 1) the way ConnectivityManager does: off the main thread. */
    private void networkComesUp() throws InterruptedException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkStateCallback enrollment = null;
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (callback instanceof NetworkStateCallback && ((NetworkStateCallback) callback).kind == 1) {
                enrollment = (NetworkStateCallback) callback;
            }
        }
        assertNotNull("AppInitializer registers the enrollment callback", enrollment);
        NetworkStateCallback callback = enrollment;
        Thread thread = new Thread(() -> callback.onAvailable(network), "ConnectivityThread");
        thread.start();
        thread.join(20_000);
    }

    private boolean startedService(Class<?> service) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && service.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
