package com.selrador.mdm.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.selrador.mdm.R;
import com.selrador.mdm.core.background.service.MdmAccessibilityService;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;

import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;
import app.storage2.MdmUtils;

@RunWith(RobolectricTestRunner.class)
public class KioskExitTest {

    /** In kiosk mode the hook shows the exit float; its dialog refuses a wrong password and ends kiosk mode on the right one. */
    @Test
    public void kioskFloatExitsOnlyWithTheAdminPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PackageInfo kiosk = new PackageInfo();
        kiosk.packageName = "com.example.kiosk";
        shadowOf(app.getPackageManager()).installPackage(kiosk);
        MdmManager.getInstance().setLauncherPwd("1234");
        MdmManager.getInstance().setKioskApp("com.example.kiosk");
        assertEquals("com.example.kiosk", MdmManager.getInstance().getKioskApp());

        // The kiosk app is on top, so the hook floats the exit button over it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.kiosk", "com.example.kiosk.Main");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        MdmAccessibilityService service = Robolectric.setupService(MdmAccessibilityService.class);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        FloatViewHolder exitButton = await("kioskApp");
        assertNotNull("the kiosk exit button floats", exitButton);

        exitButton.parentLayout.getChildAt(0).performClick();
        FloatViewHolder dialog = FloatManager.get("kioskAppExit");
        assertNotNull(dialog);
        assertNull(FloatManager.get("kioskApp"));
        EditText pwd = dialog.parentLayout.findViewById(R.id.etKioskPwd);

        pwd.setText("0000");
        dialog.parentLayout.findViewById(R.id.tvOk).performClick();
        assertEquals("a wrong password keeps kiosk mode", "com.example.kiosk", MdmManager.getInstance().getKioskApp());

        pwd.setText("1234");
        dialog.parentLayout.findViewById(R.id.tvOk).performClick();
        assertNull(MdmManager.getInstance().getKioskApp());
        assertNull(FloatManager.get("kioskAppExit"));
        assertEquals("", MdmUtils.getPreference("kioskApp", ""));
    }

    /** A kiosk app that is not installed is not launched; the exit float shows instead. */
    @Test
    public void missingKioskAppGetsTheExitFloat() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MdmManager.getInstance().setKioskApp("com.example.gone");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        Robolectric.setupService(MdmAccessibilityService.class).onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertNotNull(await("kioskApp"));
    }

    // The hooks run off the main thread and post the float task to the main looper.
    private static FloatViewHolder await(String tag) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            FloatViewHolder holder = FloatManager.get(tag);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
