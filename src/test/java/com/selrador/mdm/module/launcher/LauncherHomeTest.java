/*
 * Checks the launcher home screen. One test stores a row in AppLauncherShow through the DAO,
 * starts the HOME activity, waits for Room's LiveData to fill the grid, taps the entry and sends
 * Back. The other sets launcher_single_count in Settings.Secure before and after the start and
 * follows the grid's span count.
 */
package com.selrador.mdm.module.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.launcher.view.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logging.BaseScreen;
import app.network.AppLauncherDao;
import com.selrador.mdm.core.entity.AppLauncherInfo;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {

    /** HOME opens the launcher, whose grid shows the apps stored in AppLauncherShow; a tap opens one, Back stays. */
    @Test
    public void homeShowsTheStoredAppsOpensThemAndKeepsBack() throws Exception {
        String shown = LauncherActivity.class.getName();
        AppLauncherDao dao = BaseScreen.database.getAppLauncherDao();
        // Storing LauncherActivity's own class name gives the single grid row a known actName
        // whose component exists, so the tap's intent resolves.
        BaseScreen.database.runInTransaction(() -> dao.insertAdapter.insert(new AppLauncherShow(shown)));

        // The no-argument start returns the HOME activity, cast here to LauncherActivity.
        LauncherActivity home = (LauncherActivity) Device.start();
        // Room computes the LiveData off the main thread and posts the rows back.
        for (int i = 0; i < 100 && home.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the RecyclerView's adapter count and the adapter data are checked: exactly one row,
        // the stored name.
        assertEquals(1, home.getViewBinding().rvLauncherMain.getAdapter().getItemCount());
        assertEquals(shown, ((AppLauncherInfo) home.adapter.getData().get(0)).getActName());

        // The view argument is null; only adapter and position 0 are used.
        home.onItemClick(home.adapter, null, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(shown, opened.getComponent().getClassName());

        // The test requires onKeyDown to return false for a BACK down event.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** The grid takes its column count from launcher_single_count, and follows the setting when it changes. */
    @Test
    public void gridFollowsTheColumnCountSetting() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Set before the start so the grid is built with 3 columns.
        android.provider.Settings.Secure.putInt(resolver, "launcher_single_count", 3);
        LauncherActivity home = (LauncherActivity) Device.start();
        androidx.recyclerview.widget.GridLayoutManager grid =
                (androidx.recyclerview.widget.GridLayoutManager) home.getViewBinding().rvLauncherMain.getLayoutManager();
        assertEquals(3, grid.getSpanCount());

        // Changed after the start, the value reaches the grid asynchronously, so the span count is
        // polled for up to 100 rounds of 20 ms.
        android.provider.Settings.Secure.putInt(resolver, "launcher_single_count", 5);
        for (int i = 0; i < 100 && grid.getSpanCount() != 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, grid.getSpanCount());
    }
}
