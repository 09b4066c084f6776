package com.selrador.mdm.core.impl.mdm.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.config.ui.MdmFuncPwdActivity;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockDeviceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void oneApplication() {
        // The lock screen starts the gate through blankj's ActivityUtils, which tracks the activities
        // of the Application it first saw; the host makes a new one for each test.
        Utils.init(app);
    }

    /** lockDevice sets the lock flag and shows the lock screen; six presses of one key open the function-password gate. */
    @Test
    public void lockShowsTheLockScreenAndSixPressesOpenTheGate() {
        MdmManager.getInstance().lockDevice();
        assertTrue(SystemProperties.getBoolean("persist.mdm.lockDevice", false));
        LockDeviceActivity lock = (LockDeviceActivity) show(nextStarted(LockDeviceActivity.class)).get();

        for (int i = 0; i < 6; i++) {
            lock.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        }
        Intent gate = nextStarted(MdmFuncPwdActivity.class);
        assertEquals(LockDeviceActivity.class.getName(), gate.getStringExtra("KEY_EXTRA1"));
    }

    /** Five presses, or six broken by another key, open nothing. */
    @Test
    public void fewerOrMixedPressesOpenNothing() {
        SystemProperties.set("persist.mdm.lockDevice", "true");
        LockDeviceActivity lock = (LockDeviceActivity) show(new Intent(app, LockDeviceActivity.class)).get();
        int[] keys = {24, 24, 24, 24, 24, 25, 24, 24, 24, 24, 24};
        for (int key : keys) {
            lock.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** While locked, a paused lock screen (home, recents) starts itself again; once unlocked it does not. */
    @Test
    public void pausedLockScreenComesBackOnlyWhileLocked() {
        SystemProperties.set("persist.mdm.lockDevice", "true");
        ActivityController<LockDeviceActivity> lock = show(new Intent(app, LockDeviceActivity.class));
        lock.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        nextStarted(LockDeviceActivity.class);

        lock.resume();
        SystemProperties.set("persist.mdm.lockDevice", "false");
        lock.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** UnlockDeviceActivity clears the lock flag and the lock screen closes on its unlock event. */
    @Test
    public void unlockClearsTheFlagAndClosesTheLockScreen() {
        MdmManager.getInstance().lockDevice();
        LockDeviceActivity lock = (LockDeviceActivity) show(nextStarted(LockDeviceActivity.class)).get();

        Activity unlock = Robolectric.buildActivity(UnlockDeviceActivity.class, new Intent(app, UnlockDeviceActivity.class)).setup().get();
        assertFalse(SystemProperties.getBoolean("persist.mdm.lockDevice", true));
        assertTrue(lock.isFinishing());
        assertTrue(unlock.isFinishing());
    }

    /** The gate opens its target with the password the code set, and refuses an empty or wrong one. */
    @Test
    public void gateOpensTheTargetOnlyForTheSetPassword() {
        MdmManager.getInstance().setLauncherPwd("2580");
        Intent intent = new Intent(app, MdmFuncPwdActivity.class).putExtra("KEY_EXTRA1", MdmFunctionActivity.class.getName());
        Activity gate = Robolectric.buildActivity(MdmFuncPwdActivity.class, intent).setup().get();
        TextView input = gate.findViewById(R.id.et_pwd);

        gate.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.pwd_error), ShadowToast.getTextOfLatestToast());
        input.setText("0000");
        gate.findViewById(R.id.btn_ok).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(gate.isFinishing());

        input.setText("2580");
        gate.findViewById(R.id.btn_ok).performClick();
        nextStarted(MdmFunctionActivity.class);
        assertTrue(gate.isFinishing());
    }

    /** From the lock screen the gate's right password is the way out: the device is unlocked. */
    @Test
    public void gateFromTheLockScreenUnlocks() {
        MdmManager.getInstance().setLauncherPwd("2580");
        MdmManager.getInstance().lockDevice();
        LockDeviceActivity lock = (LockDeviceActivity) show(nextStarted(LockDeviceActivity.class)).get();
        for (int i = 0; i < 6; i++) {
            lock.onKeyDown(KeyEvent.KEYCODE_F1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1));
        }
        Activity gate = Robolectric.buildActivity(MdmFuncPwdActivity.class, nextStarted(MdmFuncPwdActivity.class)).setup().get();
        ((TextView) gate.findViewById(R.id.et_pwd)).setText("2580");
        gate.findViewById(R.id.btn_ok).performClick();

        show(nextStarted(UnlockDeviceActivity.class));
        assertFalse(SystemProperties.getBoolean("persist.mdm.lockDevice", true));
        assertTrue(lock.isFinishing());
    }

    private Intent nextStarted(Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> show(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
