package com.selrador.mdm.core.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.selrador.mdm.core.background.service.StartAppService;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class StartAppServiceTest {

    @Before
    public void freshProcess() {
        Works.freshProcess();
    }

    /** At boot the auto-start apps are opened one after another, then the kiosk app, and the service stops itself. */
    @Test
    public void startsTheAutoStartAppsThenTheKioskAppAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installLauncherApp("com.example.first");
        installLauncherApp("com.example.second");
        installLauncherApp("com.example.kiosk");
        MdmManager.getInstance().setForegroundAutoStartApp(Arrays.asList("com.example.first", "com.example.missing", "com.example.second"));
        MdmUtils.putPreference("kioskApp", "com.example.kiosk");

        StartAppService service = Robolectric.buildService(StartAppService.class).create().get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric hands back the most recent start first.
        List<String> opened = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            opened.add(intent.getComponent().getPackageName());
        }
        assertEquals(Arrays.asList("com.example.kiosk", "com.example.second", "com.example.first"), opened);
    }

    /** With no auto-start list the kiosk app alone is opened and the service stops at once. */
    @Test
    public void withoutAListOnlyTheKioskAppOpens() {
        Application app = RuntimeEnvironment.getApplication();
        installLauncherApp("com.example.kiosk");
        MdmUtils.putPreference("kioskApp", "com.example.kiosk");

        StartAppService service = Robolectric.buildService(StartAppService.class).create().get();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("com.example.kiosk", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void installLauncherApp(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
