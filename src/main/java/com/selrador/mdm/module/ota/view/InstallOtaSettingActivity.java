/*
 * Keeps two OTA switches in step with stored preferences. Night installation is stored under
 * netInstall (default true) and automatic update checks under otaAutoCheckUpdate (default false).
 * onCreate restores both states and then registers the activity as their shared listener, so each
 * later toggle is written straight back to its key.
 */
package com.selrador.mdm.module.ota.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityInstallOtaSettingBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import kotlin.reflect.KProperty;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import base.BaseBindingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.storage2.MdmUtils;

public final class InstallOtaSettingActivity extends BaseBindingActivity implements CompoundButton.OnCheckedChangeListener {

    public final ActivityBinding viewBinding = ViewBindings.withActivity(this, new BindingFactory(20));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().nightInstallation.setChecked((Boolean) MdmUtils.getPreference("netInstall", true));
        getBinding().autoCheckUpdate.setChecked((Boolean) MdmUtils.getPreference("otaAutoCheckUpdate", false));

        // Listeners are attached only after setChecked, so restoring the stored states does not
        // fire onCheckedChanged and rewrite the same values.
        InstallOtaSettingActivity listener = this;
        getBinding().nightInstallation.setOnCheckedChangeListener(listener);
        getBinding().autoCheckUpdate.setOnCheckedChangeListener(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_install_ota_setting;
    }

    public final ActivityInstallOtaSettingBinding getBinding() {
        KProperty[] $$delegatedProperties = delegatedProperties;
        KProperty property = $$delegatedProperties[0];
        // Resolves the binding through the single property reference held at index 0.
        return (ActivityInstallOtaSettingBinding) viewBinding.getValue(this, property);
    }

    public static final KProperty[] delegatedProperties;
    static {
        PropertyReference1Impl pr = new PropertyReference1Impl(InstallOtaSettingActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityInstallOtaSettingBinding;", 0);
        delegatedProperties = new KProperty[]{pr};
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Both switches share this listener, so the source view decides which key is written; a
        // view matching neither switch is ignored.
        if (Intrinsics.areEqual(view, getBinding().nightInstallation)) {
            MdmUtils.putPreference("netInstall", isChecked);
        } else if (Intrinsics.areEqual(view, getBinding().autoCheckUpdate)) {
            MdmUtils.putPreference("otaAutoCheckUpdate", isChecked);
        }
    }
}
