package com.selrador.mdm.kiosk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.selrador.mdm.core.background.service.MdmAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityHooksTest {

    /** While installs from unknown sources are off, opening their settings page sends the user home. */
    @Test
    public void unknownSourcesPageIsLeftWhileThePolicyForbidsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MdmAccessibilityService service = serviceWithTop(new ComponentName("com.android.settings", "com.android.settings.Settings$ManageAppExternalSourcesActivity"));

        // Allowed by default: the page stays.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertNull(awaitHome(app, 10));

        MdmUtils.putPreference("opRequestInstallPackageEnable", false);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertNotNull(awaitHome(app, 100));
    }

    /** While wallpaper changes are off, the wallpaper cropper is left for home. */
    @Test
    public void wallpaperCropperIsLeftWhileWallpaperChangesAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MdmAccessibilityService service = serviceWithTop(new ComponentName("com.android.wallpaperpicker", "com.android.wallpaperpicker.WallpaperCropActivity"));

        MdmUtils.putPreference("changeWallpaperEnable", false);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertNotNull(awaitHome(app, 100));
    }

    // The accessibility service, with top the running task's top activity.
    private static MdmAccessibilityService serviceWithTop(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        return Robolectric.setupService(MdmAccessibilityService.class);
    }

    // The hooks run in a coroutine off the main thread and post their action to the main looper.
    private static Intent awaitHome(Application app, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.hasCategory(Intent.CATEGORY_HOME)) {
                    return started;
                }
            }
        }
        return null;
    }
}
