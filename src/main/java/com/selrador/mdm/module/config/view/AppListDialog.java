/*
 * Shows a dialog that lists every package installed on the device, with a search box and button
 * above the list. onCreate inflates the layout at a fixed width, fills a ConfigItemAdapter of item
 * type 0 with the PackageManager's package list, and hands this dialog to both the search-button
 * handler and the row-click handler. The adapter and the search field are kept in public fields.
 */
package com.selrador.mdm.module.config.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;

import java.util.List;

public final class AppListDialog extends Dialog {
    public ConfigItemAdapter adapter;
    public final PackageInfoView packageView;
    public EditText searchInput;

    public AppListDialog(PackageInfoView packageInfoView, Activity activity) {
        super(activity);
        // Only the mContext of this view is used here, as the context for the list divider in
        // onCreate.
        packageView = packageInfoView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width minus 160 pixels and height wraps the content (-2); e.g. a
        // 1080-pixel-wide screen gives a 920-pixel-wide dialog.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i - 160, -2);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.view_mdm_func_app_list_layout, new LinearLayout(getContext()), false), layoutParams);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        recyclerView.addItemDecoration(new DividerItemDecoration(packageView.mContext, DividerItemDecoration.VERTICAL));
        this.searchInput = (EditText) findViewById(R.id.inputAppInfo);
        ((Button) findViewById(R.id.searchApp)).setOnClickListener(new u784_2(1, this));
        // The package list is read once, when the dialog is created, so packages installed while
        // it is open are not listed.
        List<PackageInfo> installedPackages = getContext().getApplicationContext().getPackageManager().getInstalledPackages(1);
        // Item type 0 binds each PackageInfo row as the app name over its package name.
        ConfigItemAdapter configItemAdapter = new ConfigItemAdapter(installedPackages, R.layout.view_item_single_text_start_view_layout, 0);
        this.adapter = configItemAdapter;
        recyclerView.setAdapter(configItemAdapter);
        this.adapter.setOnItemClickListener(new ConfigAdapter(1, this));
    }
}
