package com.selrador.mdm.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.launcher.view.LauncherActivity;
import com.selrador.mdm.module.launcher.view.LauncherNotificationActivity;
import com.selrador.mdm.module.launcher.view.ManagerActivity;
import com.selrador.mdm.module.launcher.view.OptionsActivity;
import com.selrador.mdm.module.launcher.view.ShortcutActivity;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.selrador.mdm.core.entity.AppLauncherInfo;

import app.logging.BaseScreen;
import launcher.CheckedAppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.storage2.MdmUtils;
import role.AppRole;

@RunWith(RobolectricTestRunner.class)
public class LauncherMenuTest {

    private static AlertDialog openAdminDialog(LauncherActivity home) {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_admin));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The admin menu logs in with the server-set password, refuses a wrong or empty one, and changes it. */
    @Test
    public void adminLoginRefusesWrongPasswordsAndChangesIt() throws Exception {
        MdmManager.getInstance().setLauncherPwd("1234");
        AppRole.INSTANCE.isAdmin = false;
        LauncherActivity home = (LauncherActivity) Device.start();

        AlertDialog dialog = openAdminDialog(home);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue("an empty password is refused", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("9999");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue("a wrong password is refused", dialog.isShowing());
        assertFalse(AppRole.INSTANCE.isAdmin);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("1234");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppRole.INSTANCE.isAdmin);

        dialog = openAdminDialog(home);
        dialog.findViewById(R.id.btn_modify_pwd).performClick();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("1234");
        ((EditText) dialog.findViewById(R.id.et_pwd_new)).setText("5678");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("5678", MdmUtils.getPreference("launcherPwd", ""));

        // Leaving admin mode from the menu drops the role again.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_user));
        assertFalse(AppRole.INSTANCE.isAdmin);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_management));
        assertEquals(ManagerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** On the Manager's Apps tab, checking an app stores it in AppLauncherShow, the table the home grid shows. */
    @Test
    public void managerAppsTabStoresTheCheckedApp() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.shop";
        app.activityInfo.name = "com.example.shop.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, app);

        ManagerActivity manager = (ManagerActivity) Device.start("activity", ManagerActivity.class.getName());
        assertEquals(2, manager.getViewBinding().tabTitle.getTabCount());
        CheckedAppsFragment apps = null;
        for (int i = 0; i < 100 && (apps == null || apps.adapter.getData().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
                if (f instanceof launcher.AppUtils) {
                    apps = (CheckedAppsFragment) f;
                }
            }
        }
        assertEquals("com.example.shop.Main", ((AppLauncherInfo) apps.adapter.getData().get(0)).getActName());
        apps.onItemClick(apps.adapter, null, 0);
        boolean stored = false;
        for (int i = 0; i < 100 && !stored; i++) {
            Thread.sleep(50);
            try (Cursor c = BaseScreen.database.getOpenHelper().getReadableDatabase()
                    .query("SELECT actName FROM AppLauncherShow WHERE actName = ?", new Object[]{"com.example.shop.Main"})) {
                stored = c.moveToFirst();
            }
        }
        assertTrue(stored);
    }

    /** Options leads to the notification screen, whose row (box included) stores the status-bar pull policy; quick switches open Wi-Fi settings. */
    @Test
    public void optionsNotificationAndShortcutScreensDoTheirWork() throws Exception {
        OptionsActivity options = (OptionsActivity) Device.start("activity", OptionsActivity.class.getName());
        options.onItemClick(null, null, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherNotificationActivity.class.getName(), next.getComponent().getClassName());

        boolean before = MdmManager.getInstance().getStatusBarPullEnabled();
        LauncherNotificationActivity notification =
                (LauncherNotificationActivity) Device.start("activity", LauncherNotificationActivity.class.getName());
        notification.getViewBinding().enableNotification.performClick();
        assertEquals(!before, MdmManager.getInstance().getStatusBarPullEnabled());
        assertEquals(!before, notification.getViewBinding().cbStatusBar.isChecked());
        // a tap on the box itself goes to the row, so it stores the policy too
        android.view.View box = notification.getViewBinding().cbStatusBar;
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        notification.getViewBinding().enableNotification.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        notification.getViewBinding().enableNotification.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, MdmManager.getInstance().getStatusBarPullEnabled());
        assertEquals(before, notification.getViewBinding().cbStatusBar.isChecked());

        Activity shortcut = Device.start("activity", ShortcutActivity.class.getName());
        shortcut.findViewById(R.id.openWifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(shortcut).getNextStartedActivity().getAction());
    }
}
