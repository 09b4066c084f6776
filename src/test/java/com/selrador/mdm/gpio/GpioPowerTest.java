package com.selrador.mdm.gpio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonParser;
import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.background.service.PowerService;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.databinding.ActivityGpioDebugBinding;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.func.gpio.GpioDebugActivity;
import com.selrador.mdm.module.func.gpio.ModulePowerListView;
import com.selrador.power.GpioInfo;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.device4.SystemInfo;
import com.android.compat.BackgroundHandler;
import app.logging.BaseScreen;
import device.power.AppContainer;
import power.DeviceInfoHelper;

/** GPIO debug screen, the GPIO power binder and the power telemetry service, over a folder standing for sysfs. */
@RunWith(RobolectricTestRunner.class)
public class GpioPowerTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    @Rule
    public final TemporaryFolder root = new TemporaryFolder();

    @Before
    public void board() {
        System.setProperty("standin.fs.root", root.getRoot().getPath());
        // The pool reads the board name once per process; this run is a Unisoc UIS7863.
        AppContainer.getInstance().gpioPool.params = "UIS7863";
        new File(DeviceInfoHelper.GPIO_KEY).delete();
    }

    @After
    public void clearRoot() {
        System.clearProperty("standin.fs.root");
    }

    /**
     * The pool reads set pins back on its handler thread and posts them to the main looper, which
     * Robolectric empties at a test's end; a post dropped there leaves the LiveData's value pending,
     * and LiveData posts no more while one is pending, so the next test's screen never heard its pins.
     */
    @After
    public void deliverReadBack() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        BackgroundHandler.ensureStarted().post(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String pin(int number) throws Exception {
        File file = new File(root.getRoot(), "sys/class/gpio/gpio" + number + "/value");
        StandInBackend.waitFor(file::exists);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The screen loads the modules' pins from the server, sets one high, and powers the ID2 module. */
    @Test
    public void debugScreenLoadsSetsAndPowersPins() throws Exception {
        server.backend.setSerialConfig(SystemInfo.getBuildDeveloper(), JsonParser.parseString(
                "[{\"name\":\"id2\",\"gpio\":[\"5\",\"6\"],\"serialPort\":\"/dev/ttyS1\",\"braut\":9600}]").getAsJsonArray());
        GpioDebugActivity screen = (GpioDebugActivity) Device.start("activity", GpioDebugActivity.class.getName());
        ActivityGpioDebugBinding binding = (ActivityGpioDebugBinding) screen.binding$delegate.getValue(screen, GpioDebugActivity.$$delegatedProperties[0]);
        // Pin 6 is high already: its row shows the state read from its value file.
        File six = new File(root.getRoot(), "sys/class/gpio/gpio6/value");
        six.getParentFile().mkdirs();
        Files.write(six.toPath(), "1".getBytes(StandardCharsets.UTF_8));
        binding.btnPullUp.performClick();
        StandInBackend.waitFor(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(2, screen.getAdapter().getData().size());
        assertEquals(1, ((GpioInfo) screen.getAdapter().getData().get(1)).getState());

        screen.onItemChildClick(screen.getAdapter(), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("FragmentManager");
        ((RadioGroup) dialog.requireView().findViewById(R.id.radioState)).check(R.id.buttonH);
        dialog.requireView().findViewById(R.id.okButton).performClick();
        assertEquals("1", pin(5));
        // The row shows the state read back from the pin.
        StandInBackend.waitFor(() -> ((GpioInfo) screen.getAdapter().getData().get(0)).getState() == 1);
        assertEquals(1, ((GpioInfo) screen.getAdapter().getData().get(0)).getState());

        binding.btnQuery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment power = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("FragmentManager");
        ModulePowerListView list = (ModulePowerListView) power.requireView();
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", pin(6));
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.contains("9600") && toast.contains("/dev/ttyS1"));
    }

    /** Another app sets and queries pins and reads the config through the mdm_power_service binder. */
    @Test
    public void powerBinderServesOtherApps() throws Exception {
        Files.createDirectories(new File(DeviceInfoHelper.GPIO_KEY).getParentFile().toPath());
        Files.write(new File(DeviceInfoHelper.GPIO_KEY).toPath(),
                "[{\"name\":\"uhf\",\"gpio\":[\"7\"],\"serialPort\":\"/dev/ttyS3\",\"braut\":115200}]".getBytes(StandardCharsets.UTF_8));
        GpioPowerClient client = new GpioPowerClient(RuntimeEnvironment.getApplication().getContentResolver());

        client.applyGpioJson("[{\"number\":\"9\",\"state\":1}]");
        assertEquals("1", pin(9));
        assertTrue(client.queryGpioState("{\"number\":\"9\"}").contains("\"state\":1"));
        assertTrue(client.getGpioConfig().contains("/dev/ttyS3"));

        GpioPowerClient.ChangedCallback callback = new GpioPowerClient.ChangedCallback();
        client.refreshGpioConfig(callback);
        String answer = callback.results.poll(5, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertTrue(answer, answer.startsWith("0:") && answer.contains("uhf"));

        // A config without modules answers with error 23 (a second load within 5 s runs on the caller's thread).
        new File(DeviceInfoHelper.GPIO_KEY).delete();
        client.refreshGpioConfig(callback);
        assertEquals("23:null", callback.results.poll(5, TimeUnit.SECONDS));
    }

    /** Switching power-info upload on starts PowerService, which records a charge from plug-in to unplug. */
    @Test
    public void powerServiceRecordsChargeSessions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MdmConfigFunction.INSTANCE.mdmUploadPowerInfo(true);
        assertTrue(StandInBackend.started(PowerService.class));

        BatteryManager battery = app.getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        PowerService service = Robolectric.buildService(PowerService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        StandInBackend.waitFor(() -> BaseScreen.database.query("SELECT * FROM BatteryEntity WHERE beforeElectric = 20 AND afterElectric = 85", null).getCount() == 1);
        assertEquals(1, BaseScreen.database.query("SELECT * FROM BatteryEntity WHERE beforeElectric = 20 AND afterElectric = 85", null).getCount());
        service.onDestroy();
    }
}
