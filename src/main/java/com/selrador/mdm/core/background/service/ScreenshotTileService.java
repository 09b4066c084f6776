package com.selrador.mdm.core.background.service;

import android.annotation.SuppressLint;
import android.app.StatusBarManager;
import android.hardware.input.InputManager;
import android.service.quicksettings.TileService;
import android.view.KeyEvent;

import androidx.lifecycle.TaskRunnable;

import java.util.Objects;

import util.AppUtils;
import util.MainHandler;

/**
 * <p>Description : 此快捷方式可用于触发屏幕截图
 * </p>
 */
@SuppressLint("NewApi")
public class ScreenshotTileService extends TileService {
    /**
     * This is called when the user taps the tile.
     */
    @Override
    public final void onClick() {
        // The key injection is posted with a 1000 ms delay, so it runs after collapsePanels below
        // has been requested.
        super.onClick();
        //注入屏幕截图的按键事件
        MainHandler.handler.postDelayed(new TaskRunnable(5, this), 1000);
        //关闭下拉列表
        StatusBarManager uI = AppUtils.getContext().getSystemService(StatusBarManager.class);
        // If the status bar service is missing this throws, but the injection posted above still
        // runs.
        Objects.requireNonNull(uI);
        uI.collapsePanels();
    }

    /**
     * Sends a single KEYCODE_SYSRQ key-down event through InputManager.
     */
    public static void injectScreenshotKey(ScreenshotTileService screenshotTileService) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SYSRQ);
        InputManager inputManager = AppUtils.getContext().getSystemService(InputManager.class);
        // Throws if the input service is unavailable, and no event is injected then.
        Objects.requireNonNull(inputManager);
        // mode 0: asynchronous injection
        inputManager.injectInputEvent(keyEvent, 0);
    }
}
