/*
 * Shows a full-screen device lock while the system property persist.mdm.lockDevice is set, and
 * reopens itself shortly after being paused. onCreate loads the background image, disables status
 * bar pulling, registers for app events and system-dialog broadcasts, and posts EVENT_LOCK_DEVICE;
 * onDestroy undoes each of these. The screen closes on EVENT_UNLOCK_DEVICE and reloads its image
 * on EVENT_LOCK_BG_CHANGED. Pressing one key repeatedly opens the function password screen.
 */
package com.selrador.mdm.core.impl.mdm.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.config.ui.MdmFuncPwdActivity;

import java.io.File;

import app.storage.LockBgPath;
import app.receiver.EventReceiver;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ActivityUtils;

import app.image.ImageLoader;
import androidx.core.content.ContextCompat;
import manager.AppInstallManager;

import task.MdmTask;

import androidx.fragment.app.FragmentActivity;

import listener.EventRefreshListener;

public class LockDeviceActivity extends FragmentActivity
    implements EventRefreshListener
{
    public static final int INITIAL_VALUE = 0;

    public EventReceiver closeDialogReceiver;
    public Handler handler;
    public ImageView lockImage;
    public int keyPressCount = 0;

    public final MdmTask relaunchRunnable = new MdmTask(6, this);
    public int lastKeyCode = 0;

    /**
     * Starts the lock screen again while the device is locked, unless the
     * function password screen is currently on top.
     */
    public static void relaunchIfLocked(final LockDeviceActivity activity)
    {
        // If looking up the top activity throws, the name stays empty, so it never matches the
        // password screen and only the lock property decides.
        String name = "";
        try {
            name = ActivityUtils.getTopActivity().getClass().getName();
        } catch (Exception e) {
        }

        // The property defaults to false, so an unset property counts as unlocked.
        if (TextUtils.equals(MdmFuncPwdActivity.class.getName(), name)
                || !SystemProperties.getBoolean("persist.mdm.lockDevice", false))
        {
            return;
        }
        launch(activity);
    }

    public static void launch(Context context)
    {
        Intent intent = new Intent(context, LockDeviceActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_device);

        // The handler runs on the main looper, so the relaunch task posted in onPause runs on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        lockImage = (ImageView)findViewById(R.id.lockUiImg);
        final String file = LockBgPath.LOCK_BG_PATH;
        // Without the file, the layout's own image stays.
        if (FileUtils.isFileExists(file)) {
            ImageLoader.loadImage(lockImage, new File(file));
        }
        // Restored to true in onDestroy.
        MdmManager.getInstance().setStatusBarPullEnable(false);
        closeDialogReceiver = new EventReceiver(2);
        // Paired with unregister in onDestroy; this delivers events to onEventRefresh.
        AppInstallManager.getInstance().register(this);
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        ContextCompat.registerReceiver(this, closeDialogReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        AppInstallManager.getInstance().post(new ActionObjectEntity("EVENT_LOCK_DEVICE", null));
    }

    @Override
    public final void onDestroy()
    {
        // Drops a relaunch still pending from onPause, so a destroyed screen is not restarted by
        // it.
        handler.removeCallbacks(relaunchRunnable);
        MdmManager.getInstance().setStatusBarPullEnable(true);
        AppInstallManager.getInstance().unregister(this);
        unregisterReceiver(closeDialogReceiver);
        super.onDestroy();
    }

    @Override
    public final void onEventRefresh(ActionObjectEntity actionObject)
    {
        if (TextUtils.equals("EVENT_UNLOCK_DEVICE", actionObject.getAction()))
        {
            finish();
        }
        else if (TextUtils.equals("EVENT_LOCK_BG_CHANGED", actionObject.getAction()))
        {
            final String file = LockBgPath.LOCK_BG_PATH;
            // Reloads from the same fixed path that onCreate used.
            ImageLoader.loadImage(lockImage, new File(file));
        }
    }

    // Pressing the same key six times in a row opens the function password screen.
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Example: pressing A six times gives counts 1 to 6 and opens the screen; pressing B in
        // between resets the count to 1.
        if (lastKeyCode == keyCode) {
            ++keyPressCount;
        }
        else {
            lastKeyCode = keyCode;
            keyPressCount = 1;
        }
        if (keyPressCount == 6) {
            // Resetting to 1 means five more presses of the same key reopen the screen.
            keyPressCount = 1;
            final Intent intent = new Intent(this, MdmFuncPwdActivity.class);
            ActivityUtils.startActivity(intent.putExtra("KEY_EXTRA1", getClass().getName()));
        }
        // Returning false leaves normal key handling to the system.
        return false;
    }

    // Schedules the relaunch task whenever the lock screen gets paused.
    @Override
    public final void onPause()
    {
        // Posted on every pause, so leaving the screen is followed 500 ms later by the relaunch
        // task.
        handler.postDelayed(relaunchRunnable, 500L);
        super.onPause();
    }
}
