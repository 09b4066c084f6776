package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.binder2.MtService;
import app.storage2.MdmUtils;

/**
 * Other apps install and uninstall silently by broadcast, to the receiver MtService
 * registers. What creates MtService (the ROM's NRE hook) is not in the tree: the test creates it,
 * with its scene window turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class SilentInstallTest {
    private Application app;

    @Before
    public void service() throws Exception {
        Device.boot();
        app = RuntimeEnvironment.getApplication();
        MdmUtils.putPreference("MtSceneWindow", false);
        new MtService();
    }

    /**
     * An APK is taken by its package name, with the request's options kept for the result; the
     * install itself goes on through the hidden AppGlobals package installer, which Robolectric lacks.
     */
    @Test
    public void installKeepsTheRequestByPackage() throws Exception {
        // an APK aapt built: the app's own resources package
        File apk = new File(app.getFilesDir(), "app.apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        app.sendBroadcast(new Intent("android.intent.action.SILENTINSTALL").putExtra("path", apk.getPath()).putExtra("autoRun", true));
        String key = "silentInstall_" + app.getPackageName();
        StandInBackend.waitFor(() -> !"".equals(MdmUtils.getPreference(key, "")));
        JsonObject request = JsonParser.parseString((String) MdmUtils.getPreference(key, "")).getAsJsonObject();
        assertEquals(apk.getPath(), request.get("apkPath").getAsString());
        assertTrue(request.get("autoRun").getAsBoolean());
    }

    /** A file that is no APK is refused at once: the asker hears a failed result. */
    @Test
    public void installRefusesWhatIsNoApk() throws Exception {
        File junk = new File(app.getFilesDir(), "junk.apk");
        Files.write(junk.toPath(), new byte[]{1, 2, 3});
        app.sendBroadcast(new Intent("android.intent.action.SILENTINSTALL").putExtra("path", junk.getPath()));
        StandInBackend.waitFor(() -> result() != null);
        assertFalse(result().getBooleanExtra("result", true));
    }

    @Test
    public void uninstallGoesToThePackageInstaller() throws Exception {
        app.sendBroadcast(new Intent("android.intent.action.SILENTUNINSTALL").putExtra("packageName", "com.example.maps"));
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        StandInBackend.waitFor(() -> shadowOf(installer).getLastUninstalledStatusReceiver("com.example.maps") != null);
        assertNotNull(shadowOf(installer).getLastUninstalledStatusReceiver("com.example.maps"));
    }

    private Intent result() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.SILENTINSTALL_RESULT".equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }
}
