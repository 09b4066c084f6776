package com.selrador.mdm.core.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.selrador.compat.BatteryCoverHint;
import com.selrador.mdm.core.background.receiver.BootWorker;
import com.selrador.mdm.core.background.service.CallListenService;
import com.selrador.mdm.core.background.service.StartAppService;
import com.selrador.mdm.core.background.work.InstallOtaWorker;
import com.selrador.mdm.core.background.work.InstallWorker;
import com.selrador.mdm.core.secret.SecretCodeService;
import com.selrador.mdm.core.background.work.MigrateDataWorker;
import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;
import com.selrador.mdm.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import app.storage.OtaPaths;
import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    @Before
    public void freshProcess() {
        Works.freshProcess();
    }

    /** BOOT_COMPLETED re-locks, queues the boot report (on network), the OTA check, the bundled APKs' install and the policy migration, and starts the secret-code listener, the call listener and the auto-start service. */
    @Test
    public void bootCompletedRelocksQueuesTheWorkersAndStartsTheServices() throws Exception {
        ShadowSystemProperties.override("persist.mdm.lockDevice", "true");
        Application app = RuntimeEnvironment.getApplication();

        Device.start("broadcast", Intent.ACTION_BOOT_COMPLETED);

        assertEquals(LockDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CallListenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(StartAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(SecretCodeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        WorkInfo boot = onlyWork(BootWorker.class);
        // Room keeps its queries off the main thread.
        NetworkType network = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app).getWorkDatabase()
                .workSpecDao().getWorkSpec(boot.getId().toString()).constraints.getRequiredNetworkType()).get();
        assertEquals(NetworkType.CONNECTED, network);
        onlyWork(InstallOtaWorker.class);
        onlyWork(InstallWorker.class);
        onlyWork(MigrateDataWorker.class);
        // Not the battery-cover model: no hint.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The battery-cover hint shows on model SC40G-7863 while its switch node reads 1 (the node is read relative to the root). */
    @Test
    public void bootShowsTheBatteryCoverHintOnThatModelWhileTheSwitchIsOpen() throws Exception {
        ShadowSystemProperties.override("ro.build.developer", "SC40G-7863");
        File node = new File("sys/devices/platform/bat_switch/batsw");
        node.getParentFile().mkdirs();
        Files.write(node.toPath(), "1\n".getBytes());
        try {
            Device.start("broadcast", Intent.ACTION_BOOT_COMPLETED);
            Intent hint = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BatteryCoverHint.class.getName(), hint.getComponent().getClassName());
        } finally {
            Files.delete(node.toPath());
            for (File dir = node.getParentFile(); dir != null && !dir.getPath().isEmpty(); dir = dir.getParentFile()) {
                dir.delete();
            }
        }
    }

    /** SHUTDOWN keeps the uptime in whole seconds; PRE_BOOT_COMPLETED (after a system update) removes the OTA package. */
    @Test
    public void shutdownKeepsTheUptimeAndPreBootRemovesTheOtaPackage() throws Exception {
        long seconds = SystemClock.elapsedRealtime() / 1000;
        Device.start("broadcast", "android.intent.action.ACTION_SHUTDOWN");
        assertEquals(seconds, ((Number) MdmUtils.getPreference("lastWorkTime", 0L)).longValue());

        File ota = new File(OtaPaths.getOtaUpdatePath());
        ota.getParentFile().mkdirs();
        Files.write(ota.toPath(), new byte[]{1, 2, 3});
        Device.start("broadcast", Intent.ACTION_PRE_BOOT_COMPLETED);
        assertFalse(ota.exists());
    }

    private static WorkInfo onlyWork(Class<?> worker) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.getName()).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }
}
