package com.selrador.mdm.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UpdateEngine;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.background.service.DownloadService;
import com.selrador.mdm.core.background.work.InstallOtaWorker;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;
import com.selrador.mdm.module.ota.view.InstallOtaSettingActivity;
import com.selrador.mdm.module.ota.view.OtaInstallHintView;
import com.selrador.mdm.module.ota.view.OtaInstallNotifyActivity;
import com.selrador.mdm.module.ota.view.OtaUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.floatwindow2.FloatManager;
import app.ota.OtaProgressDialog;
import app.ota.OtaUpdateManager;
import app.storage.OtaPaths;
import app.storage2.MdmUtils;
import dialog.VerifyOtaCodeDialog;
import manager.AppInstallManager;
import request.ApkRequest;
import standin.mdm.MdmBackend;
import status.DownloadStatus;

/**
 * System update: the check against the backend stand-in, the package download, the
 * install prompt, its settings and the apply step, each started as Android or a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaTest {

    @Rule
    public final StandInBackend server = new StandInBackend();

    private final byte[] zip = "PK\3\4 ota payload".getBytes();
    private Application app;
    private TimeZone zone;
    private File dataDir;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        zone = TimeZone.getDefault();
        // MdmManager's back-end holds the context of the test that made it first.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(MdmManager.class, "INSTANCE"), "mInstance", null);
        battery(80);
        // The device grants the app its overlay windows; the data partition is a folder of the build.
        ShadowSettings.setCanDrawOverlays(true);
        // External storage is mounted, as on a device: the OTA file lands in the sandbox, not at /OTA.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dataDir = Environment.getDataDirectory();
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", new File(System.getProperty("java.io.tmpdir"), "ota-data"));
        new File(OtaPaths.getOtaUpdatePath()).delete();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", dataDir);
    }

    /**
     * With nothing newer the server's refusal is shown; then the check finds the newest
     * edition, a wrong code is refused, the right one shows it, and it opens the download.
     */
    @Test
    public void checkFindsTheNewestEditionBehindItsCode() throws Exception {
        CheckUpdateActivity screen = (CheckUpdateActivity) Device.start("activity", CheckUpdateActivity.class.getName());
        waitFor(() -> "already the newest version".equals(screen.getBinding().updateState.getText().toString()));
        View panel = screen.getBinding().newVersionLayout.getRoot();
        assertEquals(View.GONE, panel.getVisibility());

        MdmBackend.OtaPackage ota = server.backend.addOta(null, "V2.0", 5, zip);
        ota.code = "4321";
        screen.getBinding().checkUpdateButton.performClick();
        VerifyOtaCodeDialog[] dialog = new VerifyOtaCodeDialog[2];
        waitFor(() -> (dialog[0] = (VerifyOtaCodeDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(CheckUpdateActivity.class.getName())) != null);
        assertEquals(app.getString(R.string.find_update), screen.getBinding().updateState.getText().toString());

        dialog[0].getViewBinding9().etInput.setText("1234");
        dialog[0].getViewBinding9().okButton.performClick();
        assertEquals(app.getString(R.string.verify_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(panel.getVisibility() != View.VISIBLE);

        screen.getBinding().checkUpdateButton.performClick();
        waitFor(() -> (dialog[1] = (VerifyOtaCodeDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(CheckUpdateActivity.class.getName())) != null && dialog[1] != dialog[0]);
        VerifyOtaCodeDialog again = dialog[1];
        again.getViewBinding9().etInput.setText("4321");
        again.getViewBinding9().okButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("V2.0", screen.getBinding().newVersionLayout.versionNameN.getText().toString());
        assertEquals("4321", MdmUtils.getPreference("otaLastCode", ""));

        panel.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OtaUpdateActivity.class.getName(), opened.getComponent().getClassName());
        OtaUpdateEntity update = opened.getParcelableExtra("mdm/pdaVersion/");
        assertTrue(update.getUrl().endsWith("/files/ota/" + ota.file.getName()));
    }

    /** A local .zip, opened with the screen or picked from its menu, goes to the OTA install. */
    @Test
    public void localZipGoesToTheInstall() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "update.zip");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), zip);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(local)).setClass(app, CheckUpdateActivity.class);
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class, open).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
        assertArrayEquals(zip, Files.readAllBytes(new File(OtaPaths.getOtaUpdatePath()).toPath()));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.installOta));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CheckUpdateActivity.class.getName());
        ListView files = find(chooser.getDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("update.zip", files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
    }

    /** The screen's download button fetches the package from the server with progress; done outside the night window it offers the install hint. */
    @Test
    public void downloadFetchesThePackageAndOffersTheHint() throws Exception {
        atHour(12);
        MdmBackend.OtaPackage ota = server.backend.addOta(null, "V2.0", 5, zip);
        String url = "http://127.0.0.1:" + server.backend.port() + "/files/ota/" + ota.file.getName();
        Intent intent = new Intent(app, OtaUpdateActivity.class)
                .putExtra("mdm/pdaVersion/", new OtaUpdateEntity("V2.0", url, ota.id, "1", "fixes", ""));
        OtaUpdateActivity screen = Robolectric.buildActivity(OtaUpdateActivity.class, intent).setup().get();
        assertEquals("fixes", screen.getBinding().changeLog.getText().toString());

        screen.getBinding().download.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // A busy main thread: the download's events are delivered only after it has finished.
        for (int i = 0; i < 200 && !new File(OtaPaths.getOtaUpdatePath()).exists(); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(300);
        waitFor(() -> app.getString(R.string.install).equals(screen.getBinding().download.getText().toString()));
        assertEquals(100, (int) screen.getBinding().downloadProgress.progress);
        assertArrayEquals(zip, Files.readAllBytes(new File(OtaPaths.getOtaUpdatePath()).toPath()));
        assertEquals(true, MdmUtils.getPreference("shouldInstallOtaPackage", false));

        waitFor(() -> FloatManager.get("otaControl") != null);
        // The finished download is handled once: one answer to the server.
        waitFor(() -> server.backend.device("unknown") != null && !server.backend.device("unknown").uploads("v1/editionMessage/response").isEmpty());
        Thread.sleep(300);
        assertEquals(1, server.backend.device("unknown").uploads("v1/editionMessage/response").size());
        OtaInstallHintView hint = find(FloatManager.get("otaControl").parentLayout, OtaInstallHintView.class);
        hint.okButton.performClick();
        assertNull(FloatManager.get("otaControl"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
    }

    /** A finished package installs at once only from 02:00 to 04:59 with battery above 20%; otherwise the hint, and only above 20%. */
    @Test
    public void finishedDownloadInstallsOnlyAtNightWithBattery() throws Exception {
        Files.createDirectories(new File(OtaPaths.getOtaUpdatePath()).getParentFile().toPath());
        Files.write(new File(OtaPaths.getOtaUpdatePath()).toPath(), zip);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        atHour(3);
        battery(20);
        complete();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(FloatManager.get("otaControl"));
        atHour(12);
        complete();
        assertNull(FloatManager.get("otaControl"));
        atHour(3);
        battery(21);
        complete();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A pending valid package makes the worker open the install prompt, whose button installs; low battery opens nothing. */
    @Test
    public void pendingPackageOpensTheInstallPrompt() throws Exception {
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        Files.createDirectories(new File(OtaPaths.getOtaUpdatePath()).getParentFile().toPath());
        Files.write(new File(OtaPaths.getOtaUpdatePath()).toPath(), zip);
        MdmUtils.putPreference("shouldInstallOtaPackage", true);
        battery(20);
        runWorker();
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(50);
        runWorker();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(OtaInstallNotifyActivity.class.getName(), prompt.getComponent().getClassName());
        OtaInstallNotifyActivity screen = Robolectric.buildActivity(OtaInstallNotifyActivity.class, prompt).setup().get();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.installOta).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
    }

    /** The two switches keep night install and auto-check; night install off keeps a finished package from installing. */
    @Test
    public void settingsKeepTheSwitches() throws Exception {
        InstallOtaSettingActivity screen = (InstallOtaSettingActivity) Device.start("activity", InstallOtaSettingActivity.class.getName());
        assertTrue(screen.getBinding().nightInstallation.isChecked());
        assertFalse(screen.getBinding().autoCheckUpdate.isChecked());
        screen.getBinding().nightInstallation.performClick();
        screen.getBinding().autoCheckUpdate.performClick();
        assertEquals(false, MdmUtils.getPreference("netInstall", true));
        assertEquals(true, MdmUtils.getPreference("otaAutoCheckUpdate", false));
        InstallOtaSettingActivity again = Robolectric.buildActivity(InstallOtaSettingActivity.class).setup().get();
        assertFalse(again.getBinding().nightInstallation.isChecked());
        assertTrue(again.getBinding().autoCheckUpdate.isChecked());

        Files.createDirectories(new File(OtaPaths.getOtaUpdatePath()).getParentFile().toPath());
        Files.write(new File(OtaPaths.getOtaUpdatePath()).toPath(), zip);
        Robolectric.buildService(DownloadService.class).create();
        atHour(3);
        complete();
        assertFalse(ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
    }

    /**
     * The server's package is copied to the data partition with progress and handed to
     * RecoverySystem; this host publishes no recovery service, so the apply ends on its failure
     * path: the error shown, the dialog closed, the copy removed.
     */
    @Test
    public void applyCopiesThePackageAndHandsItToRecovery() throws Exception {
        MdmBackend.OtaPackage ota = server.backend.addOta(null, "V2.0", 5, zip);
        MdmUtils.putPreference("shouldInstallOtaPackage", true);
        ShadowStatFs.registerStats(OtaUpdateManager.getOtaPackageDir(), 1000, 1000, 1000);
        MdmManager.getInstance().installOtaPackage(ota.file.getAbsolutePath());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtaProgressDialog);
        OtaProgressDialog dialog = (OtaProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
        assertEquals(100, (int) dialog.progressView.progress);
        assertEquals(false, MdmUtils.getPreference("shouldInstallOtaPackage", true));
        assertEquals(String.format(app.getString(R.string.ota_error), 1), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !new File(Environment.getDataDirectory(), "ota_package").exists());
    }

    /** The A/B path, as UpdateEngine reports (no update_engine service here): progress shows, a failure code ends it, an applied update reboots. */
    @Test
    public void engineReportsDriveTheDialog() throws Exception {
        OtaUpdateManager manager = new OtaUpdateManager(OtaPaths.getOtaUpdatePath());
        manager.dialog.show();
        manager.dialog.engineCallback.onStatusUpdate(UpdateEngine.UpdateStatusConstants.DOWNLOADING, 0.42f);
        assertEquals(42, (int) manager.dialog.progressView.progress);
        assertEquals(app.getString(R.string.ota_downloading), manager.dialog.hintView.getText().toString());

        manager.dialog.engineCallback.onStatusUpdate(UpdateEngine.UpdateStatusConstants.UPDATED_NEED_REBOOT, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PowerManager power = app.getSystemService(PowerManager.class);
        waitFor(() -> shadowOf(power).getTimesRebooted() == 1);

        File copy = new File(OtaUpdateManager.getOtaPackageDir(), "update.zip");
        Files.write(copy.toPath(), zip);
        manager.dialog.engineCallback.onPayloadApplicationComplete(UpdateEngine.ErrorCodeConstants.PAYLOAD_HASH_MISMATCH_ERROR);
        assertEquals(String.format(app.getString(R.string.ota_error), UpdateEngine.ErrorCodeConstants.PAYLOAD_HASH_MISMATCH_ERROR),
                ShadowToast.getTextOfLatestToast());
        assertFalse(manager.dialog.isShowing());
        waitFor(() -> !copy.exists());
    }

    /** The battery must be above 20% before an apply starts. */
    @Test
    public void applyRefusesLowBattery() throws Exception {
        battery(20);
        new OtaUpdateManager(OtaPaths.getOtaUpdatePath()).startUpdateIfBatteryOk();
        assertEquals(app.getString(R.string.battery_less_20), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void complete() {
        ApkRequest done = new ApkRequest("http://127.0.0.1/ota.zip", OtaPaths.getOtaUpdatePath());
        done.path = OtaPaths.getOtaUpdatePath();
        done.status = DownloadStatus.COMPLETED;
        AppInstallManager.getInstance().handleUpdate(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runWorker() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(InstallOtaWorker.class);
        workManager.enqueue(request);
        waitFor(() -> {
            try {
                WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
                return info != null && info.getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private void battery(int percent) {
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
    }

    /** Moves the default time zone so that the local hour is now the given one. */
    private static void atHour(int hour) {
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", offset)));
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
