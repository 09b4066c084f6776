package com.selrador.mdm.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import com.selrador.mdm.core.background.service.CollectLogService;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.notify.NotificationActivity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.core.service.MdmMainService;
import com.selrador.mdm.module.ota.view.OtaUpdateActivity;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.network.api.IoDispatchers;
import app.network.api.ServerHosts;
import app.storage.LogTempPaths;
import app.storage2.MdmUtils;
import listener.EventRefreshListener;
import manager.AppInstallManager;
import standin.mdm.MdmBackend;

/**
 * The server's commands, each delivered as the broker hands it to MdmMainService: topic
 * mdm/<kind>/<mdmId> with the JSON the server sends. The backend stand-in answers the calls the
 * commands make and keeps what they upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCommandTest {

    private MdmBackend backend;
    private Application app;
    private String mdmId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The client is built once per process from the fixed host; each request is then moved
        // to the stand-in this test started.
        IoDispatchers.getApi();
        backend = new MdmBackend(Files.createTempDirectory("backend").toFile(), "tcp://127.0.0.1:1").start(0);
        // Device-root files (the Wi-Fi lists under /data/user) go to a folder of this test.
        System.setProperty("standin.fs.root", Files.createTempDirectory("root").toString());
        System.setProperty(ServerHosts.SERVER, "127.0.0.1:" + backend.port());
        mdmId = MdmManager.getInstance().getMdmId();
        // A managed device runs the app as its device owner.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(MdmDeviceFunc.getInstance().getAdminComponent());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHosts.SERVER);
        System.clearProperty("standin.fs.root");
        backend.stop();
    }

    /** A config profile applies its system part (its Wi-Fi networks are saved, read back in full), its Rd3 part, and announces completion. */
    @Test
    public void configProfileIsAppliedAndAnnounced() {
        List<String> events = new ArrayList<>();
        EventRefreshListener listener = event -> events.add(event.getAction());
        AppInstallManager.getInstance().addListener(listener);
        deliver("config", "{\"systemEntity\":{\"screenType\":1,\"appSafeEntity\":{\"alwaysRunList\":[\"org.example.kept\"]},"
                + "\"wifiList\":[{\"ssid\":\"Office\",\"preSharedKey\":\"office-key\"},{\"ssid\":\"Lab\",\"preSharedKey\":\"lab-key-1\"},"
                + "{\"ssid\":\"Store\",\"preSharedKey\":\"store-key\"}]},"
                + "\"rd3Entity\":{\"secretCode\":\"2468\",\"uuid\":\"uuid-16\"}}");

        await(() -> events.contains("EVENT_CONFIG_COMPLETE_ACTION"));
        AppInstallManager.getInstance().removeListener(listener);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", 0));
        assertEquals("[org.example.kept]", MdmManager.getInstance().getAlwaysRunApps().toString());
        String saved = MdmManager.getInstance().getWlanConfiguration();
        assertTrue(saved, saved.contains("Office") && saved.contains("Lab") && saved.contains("Store"));
        assertEquals("2468", MdmUtils.getPreference("mdmConfigSecretCode", ""));
        assertEquals("uuid-16", MdmUtils.getPreference("mdmUuid", ""));
    }

    /** A reporting toggle stores its preference and starts, then stops, its service. */
    @Test
    public void reportingToggleStartsAndStopsItsService() {
        deliver("custom", "{\"action\":\"mdmCollectLog\",\"data\":true,\"id\":\"c17\"}");
        Intent started = awaitService(true);
        assertEquals(CollectLogService.class.getName(), started.getComponent().getClassName());
        assertEquals(Boolean.TRUE, MdmUtils.getPreference("mdmCollectLogs", false));

        deliver("custom", "{\"action\":\"mdmCollectLog\",\"data\":false,\"id\":\"c17b\"}");
        Intent stopped = awaitService(false);
        assertEquals(CollectLogService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(Boolean.FALSE, MdmUtils.getPreference("mdmCollectLogs", true));
    }

    /** setCustomModel asks the server for the device info, takes its model as the device name and reports back. */
    @Test
    public void customModelComesFromTheServer() {
        MdmBackend.Device device = backend.register(mdmId, "c1");
        device.customModel = "Model-18";
        deliver("custom", "{\"action\":\"setCustomModel\",\"id\":\"c18\"}");

        await(() -> "Model-18".equals(Settings.Global.getString(app.getContentResolver(), "device_name")));
        // then the device info goes back to the server, from the request's worker thread
        await(() -> device.deviceInfo != null);
    }

    /** Logoff clears the uuid and the secret code, empties the stored policies and the Wi-Fi lists, and turns reporting off. */
    @Test
    public void logoffClearsTheEnrolment() {
        MdmUtils.putPreference("mdmUuid", "uuid-19");
        MdmUtils.putPreference("mdmCollectLogs", true);
        MdmManager.getInstance().setSecretCode("1111");
        MdmManager.getInstance().setWifiConnectBlacklist(List.of("Open-Cafe"));
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO PolicyEntity (name, mode, content) VALUES (?, ?, ?)", new Object[]{"policyRunApp", 0, "[]"});

        deliver("custom", "{\"action\":\"logoff\",\"id\":\"c19\"}");

        await(() -> Boolean.FALSE.equals(MdmUtils.getPreference("mdmCollectLogs", true)));
        assertEquals("", MdmUtils.getPreference("mdmUuid", "x"));
        assertEquals("6368378", MdmUtils.getPreference("mdmConfigSecretCode", ""));
        assertEquals(0, count("PolicyEntity"));
        assertTrue(MdmManager.getInstance().getWifiConnectBlacklist().isEmpty());
        List<String> stopped = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(intent.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(MdmMainService.class.getName()));
    }

    /** A log request uploads the system and app logs through sendLog, a crash request the crash report. */
    @Test
    public void logRequestUploadsTheLogs() throws Exception {
        backend.register(mdmId, "c1");
        // What LogService holds on the device, and a line the app logs, which it keeps in its log file.
        write(new File(LogTempPaths.SYS_LOG_PATH), "system log line");
        MdmDataUtils.logInfo("app log line");
        File appLog = new File(com.blankj.utilcode.util.LogUtils.getCurrentLogFilePath());
        await(() -> appLog.exists() && read(appLog).contains("app log line"));

        deliver("log", "{\"action\":\"sendLog\",\"id\":\"log-20\",\"date\":0}");

        await(() -> !backend.device(mdmId).uploads("v1/deviceMessage/sendLog").isEmpty());
        assertTrue(uploadedFile(text -> text.equals("system log line")));
        assertTrue(uploadedFile(text -> text.contains("app log line")));

        // The crash report is written from the device's state and sent the same way.
        deliver("log", "{\"action\":\"uploadCrashInfo\",\"id\":\"log-20b\"}");
        await(() -> uploadedFile(text -> text.contains("Real Model")));
    }

    /** A message is stored in the inbox and opened. */
    @Test
    public void messageIsStoredAndShown() {
        deliver("msg", "{\"id\":\"m21\",\"title\":\"Notice\",\"content\":\"Return the device\",\"isUnread\":true,\"time\":1}");

        Intent opened = awaitActivity(NotificationActivity.class);
        NotificationEntity shown = opened.getParcelableExtra("mdm/msg/");
        assertEquals("Return the device", shown.getContent());
        assertEquals(1, count("NotificationEntity"));
    }

    /** An OTA push opens the update screen with the package it names. */
    @Test
    public void otaPushOpensTheUpdateScreen() {
        deliver("pdaVersion", "{\"version\":\"2.0\",\"url\":\"http://127.0.0.1/ota.zip\",\"id\":\"o22\",\"md5\":\"abc\"}");

        Intent opened = awaitActivity(OtaUpdateActivity.class);
        OtaUpdateEntity update = opened.getParcelableExtra("mdm/pdaVersion/");
        assertEquals("2.0", update.getVersion());
        assertEquals("http://127.0.0.1/ota.zip", update.getUrl());
    }

    /** A geofence is stored under its key for FenceService. */
    @Test
    public void geofenceIsStored() {
        String fence = "{\"lng\":113.9,\"lat\":22.5,\"id\":\"f23\",\"shake\":true,\"radius\":200.0}";
        deliver("fence", fence);

        await(() -> fence.equals(MdmUtils.getPreference("mdm/fence/", "")));
    }

    /** The safety lists set the Wi-Fi and app lists. */
    @Test
    public void safetyListsAreApplied() {
        deliver("safe", "{\"wifiSafeEntity\":{\"blacklist\":[\"Open-Cafe\"],\"whitelist\":[]},"
                + "\"appSafeEntity\":{\"autoStartList\":[\"org.example.start\"]}}");

        await(() -> !MdmManager.getInstance().getWifiConnectBlacklist().isEmpty()
                && !MdmManager.getInstance().getForegroundAutoStartApp().isEmpty());
        assertEquals("[Open-Cafe]", MdmManager.getInstance().getWifiConnectBlacklist().toString());
        assertEquals("[org.example.start]", MdmManager.getInstance().getForegroundAutoStartApp().toString());
    }

    /**
     * The remote file browser (custom browseFiles / browseUploadFile, run by MdmManager) lists a
     * folder to upload/filesPath and uploads the file picked there to upload/file.
     */
    @Test
    public void remoteBrowserListsAFolderAndUploadsAFile() throws Exception {
        backend.register(mdmId, "c1");
        File folder = new File(app.getFilesDir(), "shared");
        folder.mkdirs();
        File picked = new File(folder, "report.txt");
        Files.write(picked.toPath(), "report body".getBytes(StandardCharsets.UTF_8));

        deliver("custom", "{\"action\":\"browseFiles\",\"data\":\"" + folder.getPath() + "\",\"id\":\"c25\"}");
        deliver("custom", "{\"action\":\"browseUploadFile\",\"data\":\"" + picked.getPath() + "\",\"id\":\"c25f\"}");

        await(() -> backend.device(mdmId).uploads("v1/device/api/upload/filesPath").toString().contains("report.txt"));
        await(() -> uploadedFile(text -> text.equals("report body")));
    }

    /** A command with an id is acknowledged to the server under that id. */
    @Test
    public void commandIsAcknowledged() {
        deliver("custom", "{\"action\":\"mdmUploadAppInfo\",\"data\":false,\"id\":\"c26\"}");

        await(() -> backend.device("unknown") != null
                && backend.device("unknown").uploads("v1/deviceMessage/response").toString().contains("c26"));
    }

    /** Rules: an unknown kind or action is only logged (an unknown action is still acknowledged), a bad payload does not stop the next. */
    @Test
    public void unknownAndBadCommandsTakeTheirPaths() {
        deliver("weather", "{\"id\":\"w1\"}");
        deliver("custom", "{\"action\":\"noSuchCommand\",\"id\":\"c-unknown\"}");
        deliver("msg", "{not json");
        deliver("fence", "{\"lng\":1.0,\"lat\":2.0,\"id\":\"f\",\"radius\":50.0}");
        // MdmManager's other methods are no commands.
        File marker = new File(app.getCacheDir(), "shell-ran");
        deliver("custom", "{\"action\":\"executeShell\",\"data\":\"touch " + marker.getPath() + "\",\"id\":\"c-shell\"}");

        await(() -> backend.device("unknown") != null
                && backend.device("unknown").uploads("v1/deviceMessage/response").toString().contains("c-unknown"));
        await(() -> backend.device("unknown").uploads("v1/deviceMessage/response").toString().contains("c-shell"));
        assertFalse(marker.exists());
        await(() -> !"".equals(MdmUtils.getPreference("mdm/fence/", "")));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, count("NotificationEntity"));
    }

    /** Rules: a fence of radius 0 removes the stored one. */
    @Test
    public void zeroRadiusFenceRemovesTheStoredOne() throws Exception {
        MdmUtils.putPreference("mdm/fence/", "{\"lng\":1.0,\"lat\":2.0,\"id\":\"old\",\"radius\":50.0}");
        List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            deliver("fence", "{\"lng\":1.0,\"lat\":2.0,\"id\":\"old\",\"radius\":0}");

            await(() -> "".equals(MdmUtils.getPreference("mdm/fence/", "")));
            // The status "0" is uploaded and its answer taken without a throw.
            await(() -> backend.device(mdmId) != null && !backend.device(mdmId).uploads("v1/deviceMessage/fenceStatus").isEmpty());
            Thread.sleep(300);
            assertEquals(Collections.emptyList(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // As the broker hands a message to the service's callback.
    private void deliver(String kind, String json) {
        MdmMainService service = Robolectric.buildService(MdmMainService.class).get();
        service.messageArrived("mdm/" + kind + "/" + mdmId, new MqttMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    // The handlers run on the IO dispatcher and post to the main thread.
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    private Intent awaitActivity(Class<?> activity) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private Intent awaitService(boolean started) {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null);
        return found[0];
    }

    private static int count(String table) {
        try (Cursor cursor = BaseScreen.database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    // The backend adds files from its own threads.
    private boolean uploadedFile(java.util.function.Predicate<String> content) {
        MdmBackend.Device device = backend.device(mdmId);
        List<File> files;
        synchronized (device) {
            files = new ArrayList<>(device.files);
        }
        return files.stream().map(ServerCommandTest::read).anyMatch(content);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
