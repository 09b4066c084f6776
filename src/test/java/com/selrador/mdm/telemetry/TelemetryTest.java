package com.selrador.mdm.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.app.usage.UsageStatsManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonElement;
import com.selrador.mdm.core.background.service.CollectLogService;
import com.selrador.mdm.core.background.service.FenceService;
import com.selrador.mdm.core.background.service.GpsService;
import com.selrador.mdm.core.background.service.UploadApkFileService;
import com.selrador.mdm.core.background.service.UploadAppService;
import com.selrador.mdm.core.background.receiver.TimeChangeWorker;
import com.selrador.mdm.core.background.work.ChargeWorker;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.device4.DeviceInfoHelper;
import app.logging.BaseScreen;
import app.network.api.IoDispatchers;
import app.network.api.ServerHosts;
import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

/**
 * Location and telemetry: each service started as Android starts it, each worker run as
 * WorkManager runs it; the backend stand-in keeps what reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    private MdmBackend backend;
    private Application app;
    private String mdmId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        IoDispatchers.getApi();
        backend = new MdmBackend(Files.createTempDirectory("backend").toFile(), "tcp://127.0.0.1:1").start(0);
        System.setProperty(ServerHosts.SERVER, "127.0.0.1:" + backend.port());
        mdmId = MdmManager.getInstance().getMdmId();
        backend.register(mdmId, "c1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHosts.SERVER);
        backend.stop();
    }

    /** A GPS fix is stored and sent through updateLocation; once sent, the row is gone. */
    @Test
    public void locationFixIsReported() {
        MdmUtils.putPreference("mdmDuration", 60);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<GpsService> service = Robolectric.buildService(GpsService.class).create();
        assertEquals(60000L, service.get().intervalMillis);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);

        await(() -> !uploads("v1/deviceMessage/updateLocation").isEmpty());
        String sent = uploads("v1/deviceMessage/updateLocation").get(0).toString();
        assertTrue(sent, sent.contains("22.54") && sent.contains("113.95"));
        await(() -> rows("GpsEntity") == 0);
        service.destroy();
    }

    /** The stored fence is armed at start; leaving it reports "2", coming back "1". */
    @Test
    public void fenceCrossingIsReported() {
        MdmUtils.putPreference("mdm/fence/", "{\"lng\":113.9,\"lat\":22.5,\"id\":\"f28\",\"shake\":true,\"radius\":200.0}");
        ServiceController<FenceService> service = Robolectric.buildService(FenceService.class).create();

        app.sendBroadcast(new Intent("com.location.apis.geofencedemo.broadcast").setPackage(app.getPackageName())
                .putExtra("customId", "f28").putExtra(LocationManager.KEY_PROXIMITY_ENTERING, false));
        await(() -> statuses().contains("2"));
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());

        app.sendBroadcast(new Intent("com.location.apis.geofencedemo.broadcast").setPackage(app.getPackageName())
                .putExtra("customId", "f28").putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        await(() -> statuses().contains("1"));
        assertFalse(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());
        service.destroy();
    }

    /** The service uploads the installed list; an added package goes up on its own. */
    @Test
    public void installedAppsAreUploaded() {
        install("org.example.added", null);
        ServiceController<UploadAppService> service = Robolectric.buildService(UploadAppService.class).create();
        await(() -> !uploads("v1/sdkMessage/update").isEmpty());
        assertTrue(uploads("v1/sdkMessage/update").get(0).toString().contains("org.example.added"));

        install("org.example.later", null);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.later")));
        await(() -> uploads("v1/sdkMessage/update").size() == 2);
        String second = uploads("v1/sdkMessage/update").get(1).toString();
        assertTrue(second, second.contains("org.example.later") && !second.contains("org.example.added"));
        service.destroy();
    }

    /** Only the APK the server asks for is uploaded. */
    @Test
    public void wantedApkIsUploaded() throws Exception {
        File apk = File.createTempFile("wanted", ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        install("org.example.wanted", apk.getPath());
        install("org.example.other", apk.getPath());
        synchronized (backend.device(mdmId)) {
            backend.device(mdmId).wantedApks.add("org.example.wanted");
        }
        ServiceController<UploadApkFileService> service = Robolectric.buildService(UploadApkFileService.class).create();

        await(() -> !uploads("sdkMessage/uploadingApkPackage").isEmpty());
        List<JsonElement> sent = uploads("sdkMessage/uploadingApkPackage");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).toString(), sent.get(0).toString().contains("org.example.wanted"));
        assertTrue(backend.device(mdmId).wantedApks.isEmpty());
        service.destroy();
    }

    /** The stored charge records are posted when power reporting is on; off, nothing goes. */
    @Test
    public void chargeRecordsAreUploaded() throws Exception {
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO BatteryEntity (beforeElectric, afterElectric, lastChargeDate) VALUES (?, ?, ?)", new Object[]{15, 90, 1700000000000L});
        MdmUtils.putPreference("mdmConfigUploadPowerInfo", false);
        assertTrue(runCharge() instanceof ListenableWorker.Result.Success);

        MdmUtils.putPreference("mdmConfigUploadPowerInfo", true);
        assertTrue(runCharge() instanceof ListenableWorker.Result.Success);
        await(() -> !uploads("v1/deviceMessage/charge").isEmpty());
        assertEquals(1, uploads("v1/deviceMessage/charge").size());
        String sent = uploads("v1/deviceMessage/charge").get(0).toString();
        assertTrue(sent, sent.contains("1700000000000") && sent.contains("90"));
    }

    /** The log collector makes today's folder under cache/CollectLog. */
    @Test
    public void logFolderOfTodayIsMade() {
        ServiceController<CollectLogService> service = Robolectric.buildService(CollectLogService.class).create();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The pass runs on the app's background thread.
        await(() -> new File(DeviceInfoHelper.getCacheFile(app, "CollectLog"), today).isDirectory());
        service.destroy();
    }

    /**
     * At the minute the server set, the time worker sends the usage-time report; the traffic
     * report, off, sends nothing. (The power report needs battery stats Robolectric does not give.)
     */
    @Test
    public void dailyReportsGoAtTheirMinute() throws Exception {
        // The worker re-enqueues itself through WorkManager; initialised here unless the app's start did it.
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialised) {
            // A JVM-wide singleton: an earlier test or the app's start did it.
        }
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("org.example.used")
                        .setFirstTimeStamp(now - 3600000L).setLastTimeStamp(now - 60000L).setTotalTimeInForeground(1234000L).build());
        MdmConfigFunction.INSTANCE.mdmUploadAppTraffic("{\"enable\":false,\"hour\":0,\"minute\":0}");
        String minute;
        do {
            minute = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            Calendar at = Calendar.getInstance();
            String config = "{\"enable\":true,\"hour\":" + at.get(Calendar.HOUR_OF_DAY) + ",\"minute\":" + at.get(Calendar.MINUTE) + "}";
            MdmConfigFunction.INSTANCE.mdmUploadUsageTime(config);
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
            Executors.newSingleThreadExecutor().submit(() -> new TimeChangeWorker(app, params).doWork()).get();
            // Run again if the minute turned meanwhile.
        } while (!minute.equals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date())));

        await(() -> !uploads("v1/deviceMessage/usageTime").isEmpty());
        String usage = uploads("v1/deviceMessage/usageTime").get(0).toString();
        assertTrue(usage, usage.contains("org.example.used") && usage.contains("1234000"));
        assertTrue(uploads("v1/deviceMessage/trafficStatistics").isEmpty());
    }

    private ListenableWorker.Result runCharge() throws Exception {
        // WorkManager runs workers off the main thread, which Room insists on.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return Executors.newSingleThreadExecutor().submit(() -> new ChargeWorker(app, params).doWork()).get();
    }

    private void install(String packageName, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private List<JsonElement> uploads(String call) {
        return backend.device(mdmId).uploads(call);
    }

    private String statuses() {
        StringBuilder all = new StringBuilder();
        for (JsonElement sent : uploads("v1/deviceMessage/fenceStatus")) {
            all.append(sent.getAsJsonObject().get("status").getAsString());
        }
        return all.toString();
    }

    private static int rows(String table) {
        try (android.database.Cursor cursor = BaseScreen.database.query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
