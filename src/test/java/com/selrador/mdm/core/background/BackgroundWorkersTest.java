package com.selrador.mdm.core.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.TimeUtils;
import com.selrador.mdm.core.background.receiver.BootWorker;
import com.selrador.mdm.core.background.receiver.TimeChangeWorker;
import com.selrador.mdm.core.background.work.InstallOtaWorker;
import com.selrador.mdm.core.background.work.InstallWorker;
import com.selrador.mdm.core.background.work.MigrateDataWorker;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.module.ota.view.OtaInstallNotifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBatteryManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.network.EntityInsertAdapter;
import app.storage.OtaPaths;
import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkersTest {

    @Before
    public void freshProcess() {
        Works.freshProcess();
    }

    @After
    public void clearThePackageFolder() {
        System.clearProperty("mdm.pkg.dir");
    }

    /** The boot worker sends the device info to the server (mdmConfigUploadDeviceInfo is on unless set off). */
    @Test
    public void bootWorkerUploadsTheDeviceInfo() throws Exception {
        MdmBackend backend = Works.backend();
        String imei = MdmManager.getInstance().getMdmId();
        int before = uploads(backend, imei, "v1/deviceMessage/uploadBaseMsg");

        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(BootWorker.class));

        Works.waitFor(() -> uploads(backend, imei, "v1/deviceMessage/uploadBaseMsg") > before ? true : null);
        assertEquals(Build.MODEL, backend.device(imei).deviceInfo.getAsJsonObject().get("model").getAsString());
    }

    /** A tick in the set minute uploads the app traffic and reboots the device, and every tick queues the next one. */
    @Test
    public void timeChangeWorkerRunsTheTasksOfItsMinuteAndQueuesTheNextTick() throws Exception {
        MdmBackend backend = Works.backend();
        String imei = MdmManager.getInstance().getMdmId();
        int before = uploads(backend, imei, "v1/deviceMessage/trafficStatistics");
        waitOutTheMinuteEnd();
        String now = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm");
        MdmUtils.putPreference("mdmUploadAppTraffic", true);
        MdmUtils.putPreference("mdmUploadAppTrafficTime", now);
        MdmUtils.putPreference("mdmConfigRepeatReboot", true);
        MdmUtils.putPreference("mdmConfigRepeatRebootTime", now);

        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(TimeChangeWorker.class));

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
        Works.waitFor(() -> uploads(backend, imei, "v1/deviceMessage/trafficStatistics") > before ? true : null);
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosByTag(TimeChangeWorker.class.getName()).get();
        assertTrue(next.stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED));
    }

    /** Each file of the pre-bundled folder goes to the package installer once; a later run installs nothing. */
    @Test
    public void installWorkerInstallsThePreBundledFolderOnce() throws Exception {
        File dir = Files.createTempDirectory("pkg").toFile();
        Files.write(new File(dir, "a.apk").toPath(), new byte[]{1});
        Files.write(new File(dir, "b.apk").toPath(), new byte[]{2});
        System.setProperty("mdm.pkg.dir", dir.getPath());
        Application app = RuntimeEnvironment.getApplication();
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();

        // The package installer answers every session it was handed.
        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(InstallWorker.class, () -> {
            for (PackageInstaller.SessionInfo session : installer.getAllSessions()) {
                app.sendBroadcast(new Intent(app.getPackageName() + ".PACKAGE_STATUS.install" + session.getSessionId())
                        .setPackage(app.getPackageName()).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
            }
        }));
        assertEquals(2, installer.getAllSessions().size());
        assertFalse((Boolean) MdmUtils.getPreference("installWorkerNoComplete", true));

        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(InstallWorker.class));
        assertEquals(2, installer.getAllSessions().size());
    }

    /** The old policyInstallApp list becomes the InstallPolicyManager policy, and the old row goes. */
    @Test
    public void migrateDataWorkerMovesTheInstallPolicy() throws Exception {
        ((EntityInsertAdapter) BaseScreen.database.getActivityListener().insertAdapter)
                .insert(new PolicyEntity("policyInstallApp", 1, "[\"com.example.allowed\"]"));

        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(MigrateDataWorker.class));

        assertNull(MdmDataUtils.getPolicyByName("policyInstallApp"));
        PolicyEntity moved = MdmDataUtils.getPolicyByName("policyInstallAppNew");
        assertEquals(1, moved.getMode());
        assertTrue(moved.getContent().contains("com.example.allowed"));
    }

    /** The OTA worker prompts for a downloaded package waiting to be installed, but not at 20 percent battery or below. */
    @Test
    public void installOtaWorkerPromptsForAWaitingPackageAboveTwentyPercent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MdmUtils.putPreference("shouldInstallOtaPackage", true);
        File ota = new File(OtaPaths.getOtaUpdatePath());
        ota.getParentFile().mkdirs();
        Files.write(ota.toPath(), new byte[]{1, 2, 3});
        ShadowBatteryManager battery = shadowOf(app.getSystemService(BatteryManager.class));

        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(InstallOtaWorker.class));
        assertNull(shadowOf(app).getNextStartedActivity());

        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 21);
        assertEquals(WorkInfo.State.SUCCEEDED, Works.run(InstallOtaWorker.class));
        assertEquals(OtaInstallNotifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static int uploads(MdmBackend backend, String imei, String call) {
        MdmBackend.Device device = backend.device(imei);
        return device == null ? 0 : device.uploads(call).size();
    }

    // The test near a minute's end waits for the next, so the HH:mm it sets is still "now" when the worker runs.
    private static void waitOutTheMinuteEnd() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        if (second >= 50) {
            Thread.sleep((61 - second) * 1000L);
        }
    }
}
