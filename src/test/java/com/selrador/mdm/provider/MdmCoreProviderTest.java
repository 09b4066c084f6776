package com.selrador.mdm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import com.selrador.mdm.host.BinderCall;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.launcher.view.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.binder.NfcConfigService;
import app.storage2.MdmUtils;

/** MdmCoreProvider, which the process creates at start, and the binders it hands out. */
@RunWith(RobolectricTestRunner.class)
public class MdmCoreProviderTest {

    private static final Uri PROVIDER = Uri.parse("content://com.selrador.mdm.core.provider");

    @After
    public void clearRoot() {
        System.clearProperty("standin.fs.root");
    }

    /** `cmd mdm top-activity` and `device-info`; an unknown command prints the help, a failing one the no-result line. */
    @Test
    public void shellCommandsOfTheMdmBinder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No running task yet: the command fails and says it got no result.
        assertTrue(Device.shell("top-activity").contains("没有获取到执行结果"));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, LauncherActivity.class);
        shadowOf(context.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        String top = Device.shell("Top-Activity");
        assertTrue(top, top.contains("包名:com.selrador.mdm\n"));
        assertTrue(top, top.contains("类名:" + LauncherActivity.class.getName() + "\n"));

        ShadowBuild.setSerial("SN20261216");
        shadowOf(context.getSystemService(TelephonyManager.class)).setImei(0, "861234567890123");
        String info = Device.shell("device-info");
        assertTrue(info, info.contains("SN号:SN20261216\n"));
        assertTrue(info, info.contains("IMEI1:861234567890123\n"));
        assertTrue(info, info.contains("IMEI2:unknown\n"));
        assertTrue(info, info.contains("MEID:无\n"));

        String help = Device.shell("reboot");
        assertTrue(help, help.contains("device-info          获取设备信息"));
    }

    /** `cmd mdm ai QUESTION` writes the endpoint's streamed answer, ending with its stream. */
    @Test
    public void aiCommandStreamsTheAnswer() throws Exception {
        standin.mdm.MdmBackend ai = new standin.mdm.MdmBackend(Files.createTempDirectory("ai").toFile(), "tcp://127.0.0.1:1").start(0);
        System.setProperty(com.selrador.mdm.core.NativeFunc.AI_URL, "http://127.0.0.1:" + ai.port() + "/ai/chat");
        try {
            assertEquals("how are you", Device.shell("ai", "how are you"));
        } finally {
            ai.stop();
            System.clearProperty(com.selrador.mdm.core.NativeFunc.AI_URL);
        }
    }

    /** The system binder rewrites CORE_CONF_PROP of the NFC HAL config into a copy on sdcard and flags it. */
    @Test
    public void nfcSystemServiceRewritesTheHalConfigForTheCardIdLength() throws Exception {
        File root = Files.createTempDirectory("fs").toFile();
        System.setProperty("standin.fs.root", root.getPath());
        File hal = new File(root, "vendor/etc/libnfc-hal-st.conf");
        hal.getParentFile().mkdirs();
        Files.write(hal.toPath(), "NFC_DEBUG_ENABLED=1\nCORE_CONF_PROP={ 20, 02, 0a, 03 }\n".getBytes(StandardCharsets.UTF_8));

        Bundle reply = RuntimeEnvironment.getApplication().getContentResolver().call(PROVIDER, "binder", "mdm_system_service", null);
        IBinder binder = reply.getBinder("binder");
        NfcConfigService service = (NfcConfigService) binder.queryLocalInterface("com.selrador.mdm.manager.IMdmSystemService");

        // A 3-byte card id is not one of the 4, 7 or 10 byte lengths the reader takes.
        assertFalse(service.configureForCard("A1B2C3"));
        File copy = new File(root, "sdcard/libnfc-hal-st.conf");
        assertFalse(copy.exists());

        assertTrue(service.configureForCard("A1B2C3D4E5F607"));
        String conf = new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8);
        assertTrue(conf, conf.startsWith("NFC_DEBUG_ENABLED=1\nCORE_CONF_PROP={ 20, 02, 1C, 07,\n"));
        assertTrue(conf, conf.endsWith("        33, 07, A1, B2, C3, D4, E5, F6, 07\n}\n"));
        assertEquals("1", SystemProperties.get("persist.sys.cpnfchalconf"));
    }

    /** configureForCard as another app calls it: through transact, a bad card id refused. */
    @Test
    public void nfcSystemServiceAnswersTransact() throws Exception {
        File root = Files.createTempDirectory("fs").toFile();
        System.setProperty("standin.fs.root", root.getPath());
        File hal = new File(root, "vendor/etc/libnfc-hal-st.conf");
        hal.getParentFile().mkdirs();
        Files.write(hal.toPath(), "NFC_DEBUG_ENABLED=1\nCORE_CONF_PROP={ 20, 02, 0a, 03 }\n".getBytes(StandardCharsets.UTF_8));

        assertEquals("false", BinderCall.call("system", "configureForCard", "A1B2C3"));
        assertEquals("true", BinderCall.call("system", "configureForCard", "A1B2C3D4"));
        String conf = new String(Files.readAllBytes(new File(root, "sdcard/libnfc-hal-st.conf").toPath()), StandardCharsets.UTF_8);
        assertTrue(conf, conf.endsWith("        33, 04, A1, B2, C3, D4\n}\n"));
    }

    /** The Settings tile's summary call gives the install-auth state; query hands binders out by name. */
    @Test
    public void packageVerifySummaryAndBindersByName() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("Off", resolver.call(PROVIDER, "mdmPackageVerify", null, null).getString("com.android.settings.summary"));
        MdmUtils.putPreference("policyAppAuthEnable", true);
        assertEquals("On", resolver.call(PROVIDER, "mdmPackageVerify", null, null).getString("com.android.settings.summary"));

        Cursor power = resolver.query(PROVIDER, null, null, new String[]{"mdm_power_service"}, null);
        assertNotNullBinder(power, "com.selrador.core.hardware.IGpioPowerService");
        Cursor compat = resolver.query(PROVIDER, null, null, new String[]{"mdm_compat_service"}, null);
        assertNotNullBinder(compat, "com.selrador.compat.ISystemCompatService");
        assertNull(resolver.query(PROVIDER, null, null, new String[]{"nothing"}, null));
    }

    private static void assertNotNullBinder(Cursor cursor, String descriptor) {
        try {
            assertEquals(descriptor, cursor.getExtras().getBinder("binder").getInterfaceDescriptor());
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }
}
