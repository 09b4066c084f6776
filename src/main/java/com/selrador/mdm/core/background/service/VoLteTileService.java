package com.selrador.mdm.core.background.service;

import android.annotation.SuppressLint;
import android.app.StatusBarManager;
import android.graphics.drawable.Icon;
import android.os.SystemProperties;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mdm.R;
import com.selrador.mdm.core.hint.VoLteModeChangedHint;

import app.log.MdmDataUtils;

import util.AppUtils;

/**
 * <p>Description :vo'lte的快捷方式 </p>
 *
 */
@SuppressLint("NewApi")
public class VoLteTileService extends TileService {
    @Override
    public final void onStartListening() {
        super.onStartListening();
        // Refreshed on every listen so the tile matches the property even if it was changed
        // elsewhere.
        refreshTileState();
    }

    @Override
    public final void onTileAdded() {
        super.onTileAdded();
        refreshTileState();
    }

    /**
     * This is called when the user taps the tile.
     */
    @Override
    public final void onClick() {
        super.onClick();
        //切换状态来实现操作
        if (TextUtils.equals("1", SystemProperties.get("persist.sys.meike.customsbp", "0"))) {
            SystemProperties.set("persist.sys.meike.customsbp", "0");
            SystemProperties.set("persist.vendor.radio.mtk_dsbp_support", "2");
        } else {
            SystemProperties.set("persist.sys.meike.customsbp", "1");
            SystemProperties.set("persist.vendor.radio.mtk_dsbp_support", "0");
        }
        // The tile is redrawn from the value just written, before the hint activity opens.
        refreshTileState();
        AppUtils.launchClass(VoLteModeChangedHint.class);
        //关闭下拉状态栏的下拉列表
        StatusBarManager uI = getSystemService(StatusBarManager.class);
        if (uI != null) {
            uI.collapsePanels();
        }
    }

    public final void refreshTileState() {
        boolean isOn = TextUtils.equals("1", SystemProperties.get("persist.sys.meike.customsbp", "0"));
        //重新设置图标
        Icon icon = Icon.createWithResource(this, isOn ? R.drawable.ic_volte_46099 : R.drawable.ic_volte_normal);
        // Failures while updating, including a null tile when none is bound, are logged instead of
        // thrown.
        try {
            getQsTile().setIcon(icon);
            getQsTile().setState(isOn ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            getQsTile().updateTile();
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }
}
