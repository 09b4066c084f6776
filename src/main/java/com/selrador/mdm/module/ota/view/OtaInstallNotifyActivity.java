package com.selrador.mdm.module.ota.view;

import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityOtaInstallNotifyBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.gpio.NavigationClickListener;

import app.callback.BaseListener;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import runtime.PropertyRef;

import app.base.BaseToolbarActivity;

/**
 * OTA install notice screen, shown without a toolbar.
 */
public final class OtaInstallNotifyActivity extends BaseToolbarActivity {

    public final ActivityBinding viewBinding = ViewBindings.withActivity(this, new BindingFactory(21));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ota_install_notify;
    }

    @Override
    public final void hideToolbar() {
        super.hideToolbar();
        View mToolBar = toolbar;
        // 8 is View.GONE, so the toolbar takes no layout space.
        mToolBar.setVisibility(8);
    }

    /**
     * The install button's listener is set and the activity finishes in the same call.
     */
    @Override
    public final void dismissNotify() {
        BaseListener property = delegatedProperties[0];
        ((ActivityOtaInstallNotifyBinding) viewBinding.getValue(this, property)).installOta.setOnClickListener(new NavigationClickListener(2));

        finish();
    }

    public static final BaseListener[] delegatedProperties;
    static {
        PropertyRef pr = new PropertyRef(
                OtaInstallNotifyActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityOtaInstallNotifyBinding;");
        delegatedProperties = new BaseListener[]{pr};
    }
}
