/*
 * Shows a settings menu of three fixed rows, each with a title and a summary from string
 * resources, in a RecyclerView with vertical dividers. A tap is routed by the row's position to a
 * separate screen: MdmFunctionActivity, LauncherNotificationActivity or ShortcutActivity.
 * onItemClick switches on raw positions, so adding, removing or reordering rows in
 * onLayoutInflated needs a matching change to that switch.
 */
package com.selrador.mdm.module.launcher.view;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityOptionsBinding;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.ArrayList;

import app.context.AppContext;
import app.base.BaseToolbarActivity;
import binding.BindingDelegate;
import container.AppContainer;
import app.binding.ViewBindingFactory;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import model.OptionItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import util.DeviceUtils;
public final class OptionsActivity extends BaseToolbarActivity implements OnItemClickListener {
    public static final KProperty[] delegatedProperties;
    public final BindingDelegate viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(4));

    // Property metadata used by the view binding delegate
    static {
        PropertyReference1Impl property = new PropertyReference1Impl(OptionsActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityOptionsBinding;", 0);
        delegatedProperties = new KProperty[]{property};
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_options;
    }

    @Override
    public final void onToolbarReady() {
        this.getToolbar().setNavigationIcon(null);
    }

    @Override
    public final void onLayoutInflated() {
        // Row order sets the positions that onItemClick handles: 0 for MDM functions, 1 for the
        // notification bar, 2 for quick switch.
        ArrayList options = new ArrayList<>();
        options.add(new OptionItem(AppContext.get().context.getString(R.string.mdm_function), AppContext.get().context.getString(R.string.app_summary)));
        options.add(new OptionItem(AppContext.get().context.getString(R.string.notification_bar), AppContext.get().context.getString(R.string.bar_top)));
        options.add(new OptionItem(AppContext.get().context.getString(R.string.quick_switch), AppContext.get().context.getString(R.string.config_quick_switch)));
        BaseQuickAdapter adapter = new ConfigItemAdapter(options, R.layout.view_options_item_layout, 20);
        // The class has no getViewBinding, so the binding is read straight from the delegate with
        // the one stored property.
        KProperty[] properties = delegatedProperties;
        KProperty property = properties[0];
        BindingDelegate delegate = this.viewBindingDelegate;
        ((ActivityOptionsBinding) delegate.getValue(this, property)).rvOptions.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ((ActivityOptionsBinding) delegate.getValue(this, properties[0])).rvOptions.setAdapter(adapter);
        // Clicks come back to this activity's onItemClick with the tapped row's position.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside 0 to 2 matches no case, and the tap does nothing.
        switch (position) {
            case 0:
                DeviceUtils.startActivity(MdmFunctionActivity.class);
                break;
            case 1:
                DeviceUtils.startActivity(LauncherNotificationActivity.class);
                break;
            case 2:
                DeviceUtils.startActivity(ShortcutActivity.class);
                break;
        }
    }

}
