package com.selrador.mdm.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.view.KeyEvent;

import com.selrador.mdm.core.background.service.MdmAccessibilityService;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.settings.SettingsScreensTest.RecordingInputManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.binder2.BinderDeathHandler;
import app.binder2.KeyRepeatBinder;
import app.binder2.ProjectHooks;
import app.binder2.SystemEventBinder;
import manager.AppInstallManager;

/** The per-project hooks, made by ProjectHooks, and the key events handed to them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectHooksTest {

    @After
    public void dropHooks() {
        AppInstallManager.getInstance().binders.clear();
        SystemProperties.set("ro.custom.func", "");
    }

    /** A project without a hook gets none; the S61 project gets the key-repeat hook once. */
    @Test
    public void projectPicksItsHook() {
        assertNull(ProjectHooks.start());
        SystemProperties.set("ro.custom.func", "NRE20250108S61");
        Binder hook = ProjectHooks.start();
        assertTrue(hook instanceof KeyRepeatBinder);
        assertEquals(hook, ProjectHooks.start());
        assertEquals(1, AppInstallManager.getInstance().binders.size());
    }

    /** The system-event hook: a short F1 press opens the Hitarget app key, a new app may draw over others. */
    @Test
    public void systemEventHookTakesKeysAndNewApps() {
        Application app = RuntimeEnvironment.getApplication();
        SystemEventBinder hook = (SystemEventBinder) ProjectHooks.create(ProjectHooks.SYSTEM_EVENT);

        long now = SystemClock.uptimeMillis();
        ProjectHooks.dispatchKey(new KeyEvent(now, now + 100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent appKey = sent.get(sent.size() - 1);
        assertEquals("com.android.HitargetKey.APPKEY", appKey.getAction());
        assertEquals("com.hitarget.appkey", appKey.getPackage());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.field";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(info);
        AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", info.packageName));
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        assertEquals(AppOpsManager.MODE_ALLOWED, appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, 10123, info.packageName));

        // When the ROM side holding the hook dies, the hook leaves the hub and stops listening.
        assertTrue(AppInstallManager.getInstance().binders.contains(hook));
        new BinderDeathHandler(hook, ProjectHooks.SYSTEM_EVENT).binderDied();
        assertFalse(AppInstallManager.getInstance().binders.contains(hook));
    }

    /** On the S61 project, D-pad up held to its fifth repeat, as the framework hands it to the app's accessibility service, gives volume up. */
    @Test
    @Config(shadows = RecordingInputManager.class)
    public void keyOnTheDeviceReachesTheHook() throws Exception {
        SystemProperties.set("ro.custom.func", "NRE20250108S61");
        Device.boot();
        // The start (AppInitializer) made the hook before the test could name the project: its step again.
        ProjectHooks.start();
        MdmAccessibilityService service = Robolectric.setupService(MdmAccessibilityService.class);
        long now = SystemClock.uptimeMillis();
        RecordingInputManager.injected.clear();
        assertFalse(service.onKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 5)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, ((KeyEvent) RecordingInputManager.injected.get(0)).getKeyCode());
    }
}
