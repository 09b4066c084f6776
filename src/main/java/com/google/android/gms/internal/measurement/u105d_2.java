package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.core.device.nav.NavSettingsActivity;
import com.selrador.mdm.module.launcher.view.LauncherActivity;

/**
 * Watchers of secure settings, merged by kind; owner is the screen that registered the watcher.
 */
public final class u105d_2 extends ContentObserver {
    public final Object owner;
    public final int kind;

    public u105d_2(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 2: {
                // sysui_nav_bar or switch_navigation_bar changed. The watcher runs on a background
                // handler, so the views are refreshed on the UI thread.
                NavSettingsActivity activity = (NavSettingsActivity) this.owner;
                activity.runOnUiThread(activity::refreshNavState);
                return;
            }
            case 3: {
                // launcher_single_count changed: the grid takes the new column count, 4 when unset.
                LauncherActivity activity = (LauncherActivity) this.owner;
                int count = Settings.Secure.getInt(activity.getContentResolver(), "launcher_single_count", 4);
                RecyclerView.LayoutManager manager = activity.getViewBinding().rvLauncherMain.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    ((GridLayoutManager) manager).setSpanCount(count);
                }
                return;
            }
            default:
                throw new IllegalStateException("no settings watcher of kind " + this.kind);
        }
    }
}
