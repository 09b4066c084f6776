/*
 * Shows the OTA install prompt screen from the activity_ota_install_notify layout and reaches its
 * views through a view binding delegate. The delegate is read with the static property reference
 * as its key, and the static initializer fills that key at class load, before dismissNotify can
 * run.
 */
package com.selrador.mdm.module.ota.view;

import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityOtaInstallNotifyBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.gpio.NavigationClickListener;

import kotlin.reflect.KProperty;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.base.BaseToolbarActivity;

public final class OtaInstallNotifyActivity extends BaseToolbarActivity {

    /**
     * Binding delegate built with BindingFactory(21); its value is fetched with this activity and
     * delegatedProperties[0].
     */
    public final ActivityBinding viewBinding = ViewBindings.withActivity(this, new BindingFactory(21));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ota_install_notify;
    }

    @Override
    public final void hideToolbar() {
        super.hideToolbar();
        // Sets the inherited toolbar view to GONE after the base call has run.
        View mToolBar = toolbar;
        mToolBar.setVisibility(View.GONE);
    }

    /**
     * The install button's listener is set; the prompt stays until it is used or left.
     */
    @Override
    public final void dismissNotify() {
        KProperty property = delegatedProperties[0];
        ((ActivityOtaInstallNotifyBinding) viewBinding.getValue(this, property)).installOta.setOnClickListener(new NavigationClickListener(2));

    }

    /**
     * Holds the one property reference used as the key when reading viewBinding; it is filled once
     * in the static block below.
     */
    public static final KProperty[] delegatedProperties;
    static {
        PropertyReference1Impl pr = new PropertyReference1Impl(
                OtaInstallNotifyActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityOtaInstallNotifyBinding;", 0);
        delegatedProperties = new KProperty[]{pr};
    }
}
