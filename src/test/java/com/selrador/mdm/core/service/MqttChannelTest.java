package com.selrador.mdm.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.host.StandIns;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.eclipse.paho.android.service.PingInstance;
import org.eclipse.paho.android.service.PingWorker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class MqttChannelTest {

    /**
     * The channel end to end: the device's record comes from the stand-in (device/info),
     * which stores the uuid and starts MdmMainService; the service connects to the broker as the
     * device's mdmId and subscribes to its nine topics, and its keep-alive (PingWorker) pings
     * through the connection's sender; a command the stand-in pushes on mdm/custom reaches
     * MdmAppFunction.push through the dispatcher, which uploads the device info and acknowledges
     * the command.
     */
    @Test
    public void registeredDeviceConnectsSubscribesAndRunsAPushedCommand() throws Exception {
        MdmBackend backend = StandIns.start();
        Device.boot();
        Application app = RuntimeEnvironment.getApplication();
        String mdmId = MdmManager.getInstance().getMdmId();
        MdmBackend.Device device = backend.register(mdmId, "c1");
        StandIns.subscriptions.clear();

        MdmConfigFunction.INSTANCE.setMdmServiceEnable();
        Intent started = waitFor(() -> shadowOf(app).peekNextStartedService() != null) ? shadowOf(app).getNextStartedService() : null;
        assertEquals(MdmMainService.class.getName(), started.getComponent().getClassName());
        assertEquals(device.uuid, MdmUtils.getPreference("mdmUuid", ""));

        ServiceController<MdmMainService> service = Robolectric.buildService(MdmMainService.class, started).create();
        try {
            assertTrue(waitFor(() -> StandIns.subscriptions.contains(mdmId + " mdm/system/developer/control/" + mdmId)));
            for (String kind : new String[]{"pdaVersion", "config", "custom", "fence", "safe", "log", "msg", "system/developer/chat"}) {
                assertTrue(kind, StandIns.subscriptions.contains(mdmId + " mdm/" + kind + "/" + mdmId));
            }

            // The keep-alive has the connection's ping sender; a PingWorker run sets its alarm for
            // now instead of the next keep-alive (60 s).
            assertNotNull(PingInstance.getInstance().getPingSender());
            long before = System.currentTimeMillis();
            new PingWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null)).doWork();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlarmManager.ScheduledAlarm ping = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
            assertEquals("MqttService.pingSender." + mdmId, shadowOf(ping.operation).getSavedIntent().getAction());
            assertTrue(ping.getTriggerAtMs() <= before + 5_000);

            // A message the dispatcher cannot read is dropped; the next one is still carried out.
            String bad = "bad-" + UUID.randomUUID(), id = "cmd-" + UUID.randomUUID();
            int uploads = device.uploads("v1/deviceMessage/uploadBaseMsg").size();
            backend.publish(mdmId, "custom", "{\"id\":\"" + bad + "\",\"action\":");
            backend.publish(mdmId, "custom", "{\"id\":\"" + id + "\",\"action\":\"push\"}");
            assertTrue(waitFor(() -> { synchronized (device) { return device.acknowledged.contains(id); } }));
            assertFalse(device.acknowledged.contains(bad));
            assertTrue(waitFor(() -> device.uploads("v1/deviceMessage/uploadBaseMsg").size() > uploads));
        } finally {
            service.destroy();
        }
    }

    // Paho's threads and the app's coroutines post to the main looper; run it while waiting.
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
