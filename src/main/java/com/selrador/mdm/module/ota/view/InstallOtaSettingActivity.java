package com.selrador.mdm.module.ota.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityInstallOtaSettingBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.callback.BaseListener;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import base.BaseBindingActivity;

import runtime.Checks;
import runtime.PropertyRef;

import app.storage2.MdmUtils;

/**
 * Two switches persisted as preferences: nightInstallation under "netInstall" (default true) and
 * autoCheckUpdate under "otaAutoCheckUpdate" (default false).
 */
public final class InstallOtaSettingActivity extends BaseBindingActivity implements CompoundButton.OnCheckedChangeListener {

    public final ActivityBinding viewBinding = ViewBindings.withActivity(this, new BindingFactory(20));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved values are restored before the listeners are attached, so restoring them does not
        // write them back through onCheckedChanged.
        getBinding().nightInstallation.setChecked((Boolean) MdmUtils.getPreference("netInstall", true));
        getBinding().autoCheckUpdate.setChecked((Boolean) MdmUtils.getPreference("otaAutoCheckUpdate", false));

        InstallOtaSettingActivity listener = this;
        getBinding().nightInstallation.setOnCheckedChangeListener(listener);
        getBinding().autoCheckUpdate.setOnCheckedChangeListener(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_install_ota_setting;
    }

    public final ActivityInstallOtaSettingBinding getBinding() {
        BaseListener[] $$delegatedProperties = delegatedProperties;
        BaseListener property = $$delegatedProperties[0];
        return (ActivityInstallOtaSettingBinding) viewBinding.getValue(this, property);
    }

    public static final BaseListener[] delegatedProperties;
    static {
        PropertyRef pr = new PropertyRef(InstallOtaSettingActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityInstallOtaSettingBinding;");
        delegatedProperties = new BaseListener[]{pr};
    }

    /**
     * One listener serves both switches. The view is compared to choose the preference key, and
     * any other view is ignored.
     */
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (Checks.isEqual(view, getBinding().nightInstallation)) {
            MdmUtils.putPreference("netInstall", isChecked);
        } else if (Checks.isEqual(view, getBinding().autoCheckUpdate)) {
            MdmUtils.putPreference("otaAutoCheckUpdate", isChecked);
        }
    }
}
