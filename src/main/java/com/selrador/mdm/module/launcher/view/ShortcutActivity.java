/*
 * Shows two shortcut controls, openWifi and openBluetooth. In onLayoutInflated each is given a
 * ShortcutClickListener that holds this activity and an index, 0 for openWifi and 1 for
 * openBluetooth.
 */
package com.selrador.mdm.module.launcher.view;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityShortcutBinding;

import app.base.BaseToolbarActivity;
import binding.BindingDelegate;
import container.AppContainer;
import app.binding.ViewBindingFactory;
import launcher.ShortcutClickListener;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class ShortcutActivity extends BaseToolbarActivity {
    public static final KProperty[] delegatedProperties;
    public final BindingDelegate viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(5));

    // Property metadata used by the view binding delegate
    static {
        PropertyReference1Impl property = new PropertyReference1Impl(ShortcutActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityShortcutBinding;", 0);
        delegatedProperties = new KProperty[]{property};
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shortcut;
    }

    @Override
    public final void onToolbarReady() {
        this.getToolbar().setNavigationIcon(null);
    }

    @Override
    public final void onLayoutInflated() {
        // With no getViewBinding method here, the binding is read from the delegate using the one
        // stored property, once for each control.
        KProperty[] properties = delegatedProperties;
        KProperty property = properties[0];
        BindingDelegate delegate = this.viewBindingDelegate;
        ((ActivityShortcutBinding) delegate.getValue(this, property)).openWifi.setOnClickListener(new ShortcutClickListener(this, 0));
        ((ActivityShortcutBinding) delegate.getValue(this, properties[0])).openBluetooth.setOnClickListener(new ShortcutClickListener(this, 1));
    }

}
