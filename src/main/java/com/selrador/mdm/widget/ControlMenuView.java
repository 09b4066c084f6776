/*
 * Builds a small rounded list menu of remote-control actions and runs whichever item the user
 * taps. The constructor fills the adapter. Power and detail entries are added only while the kiosk
 * controller is enabled, so the stop entry is always last. The view registers itself as the click
 * listener. showAsDialog wraps the view in an AlertDialog and keeps that dialog in a field, so a
 * click can close it after acting.
 */
package com.selrador.mdm.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selrador.mdm.R;
import com.selrador.mdm.module.av.service.ControlForegroundService;
import com.selrador.mdm.module.av.video.ControlVideoActivity;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import device.parcel.TextRecord;

import util.AppUtils;
import kiosk.KioskController;

import kiosk.KioskSettings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.context.AppContext;

public class ControlMenuView extends RecyclerView implements OnItemClickListener {
    /**
     * Null until showAsDialog runs; a click before then still performs its action but has nothing
     * to dismiss.
     */
    public AlertDialog dialog;
    /**
     * Created with no data; the constructor supplies the list, and each item's end field carries
     * the label string id that onItemClick dispatches on.
     */
    public final ConfigItemAdapter adapter = new ConfigItemAdapter(null, R.layout.view_item_single_text_view_center_layout, 16);

    public ControlMenuView(Context context) {
        super(context, null, 0);
        setBackgroundResource(R.drawable.bg_round);
        ArrayList arrayList = new ArrayList();
        // Read once at construction; if the setting changes later, the already built list keeps
        // its old items.
        if (KioskSettings.controller.enabled) {
            arrayList.add(new TextRecord(R.drawable.ic_control_power, R.string.remote_power, null, null));
            arrayList.add(new TextRecord(R.drawable.ic_control_details, R.string.remote_detail, null, null));
        }
        arrayList.add(new TextRecord(R.drawable.ic_control_disconnect, R.string.remote_stop, null, null));
        setAdapter(this.adapter);
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        this.adapter.setNewData(arrayList);
        this.adapter.setOnItemClickListener(this);
    }

    @Override // listeners.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter listAdapter, View view, int i) {
        Intent intent;
        // The action is chosen by label string id rather than by position, because positions shift
        // when the first two items are left out; for example, with the controller disabled the
        // stop item sits at index 0, not 2.
        int i2 = ((TextRecord) this.adapter.getData().get(i)).end;
        if (i2 == R.string.remote_stop) {
            AppUtils.stopService(ControlForegroundService.class);
        } else if (i2 == R.string.remote_detail) {
            // Checked again at click time; if the controller has been disabled since the menu was
            // built, no intent is made and nothing is started.
            if (KioskSettings.controller.enabled) {
                Context context = AppContext.getInstance().context;
                intent = new Intent(context, ControlVideoActivity.class);
                intent.putExtra("KEY_EXTRA2", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = null;
            }
            if (intent != null) {
                AppUtils.startActivity(intent);
            }
        } else if (i2 == R.string.remote_power) {
            // Simulates a press of the power key (down, then up)
            KioskController kioskController = KioskSettings.controller;
            kioskController.dispatchKeyEvent(new KeyEvent(0L, 0L, 0, 26, 0, 0));
            kioskController.dispatchKeyEvent(new KeyEvent(0L, 0L, 1, 26, 0, 0));
        }
        // Runs after every branch, including an id that matches none, so any click closes the menu
        // once it is shown as a dialog.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void showAsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(this);
        this.dialog = builder.create();
        // The window type and a transparent background are applied before show(), so the view's
        // own rounded drawable is what appears around the items.
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setType(2038);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.dialog.show();
        // The size is set only after show(): the width is fixed at 160 dp and the height, -2,
        // wraps the content.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(AppUtils.dpToPx(160.0f), -2);
            }
        }
    }
}
