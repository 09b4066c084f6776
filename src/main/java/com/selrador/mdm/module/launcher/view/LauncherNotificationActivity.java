/*
 * Shows one checkbox that mirrors MdmManager's status-bar pull flag and lets the user flip it.
 * onLayoutInflated loads the current flag into the checkbox. Each click on the enableNotification
 * view toggles the checkbox and then writes its new state back through setStatusBarPullEnable.
 */
package com.selrador.mdm.module.launcher.view;

import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityLauncherNotificationBinding;

import app.base.BaseToolbarActivity;
import binding.BindingDelegate;
import container.AppContainer;
import app.binding.ViewBindingFactory;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class LauncherNotificationActivity extends BaseToolbarActivity implements View.OnClickListener {
    public static final KProperty[] delegatedProperties;
    public final BindingDelegate viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(2));

    // Property metadata used by the view binding delegate
    static {
        PropertyReference1Impl property = new PropertyReference1Impl(LauncherNotificationActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityLauncherNotificationBinding;", 0);
        delegatedProperties = new KProperty[]{property};
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher_notification;
    }

    @Override
    public final void onToolbarReady() {
        this.getToolbar().setNavigationIcon(null);
    }

    @Override
    public final void onLayoutInflated() {
        this.getViewBinding().enableNotification.setOnClickListener(this);
        // The checkbox is set from MdmManager on each layout inflation, so it starts from the
        // stored flag, not from a saved view state.
        this.getViewBinding().cbStatusBar.setChecked(MdmManager.getInstance().getStatusBarPullEnabled());
    }

    @Override
    public void onClick(View v) {
        // XOR with true inverts the checked state, so one click always flips the box once.
        this.getViewBinding().cbStatusBar.setChecked(this.getViewBinding().cbStatusBar.isChecked() ^ true);
        MdmManager manager = MdmManager.getInstance();
        // Reads back the value just set, so MdmManager receives the toggled state; for example, a
        // box that was checked before the click sends false.
        boolean checked = this.getViewBinding().cbStatusBar.isChecked();
        manager.setStatusBarPullEnable(checked);
    }

    public final ActivityLauncherNotificationBinding getViewBinding() {
        KProperty property = delegatedProperties[0];
        return (ActivityLauncherNotificationBinding) viewBindingDelegate.getValue(this, property);
    }
}
