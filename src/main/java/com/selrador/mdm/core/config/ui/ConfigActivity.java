/*
 * Shows a screen of MDM switches and turns each toggle into a config action. initView restores
 * every switch from stored preferences and only then registers the activity as their listener, so
 * the restore does not fire onCheckedChanged. When a switch changes, onCheckedChanged finds which
 * one it is and passes the new state to MdmConfigFunction. The repeat-reboot switch is the
 * exception: its state is written straight to preferences. The binding is read through
 * viewBindingDelegate, keyed by the property in propertyRefs, which the static initializer fills
 * before any instance exists.
 */
package com.selrador.mdm.core.config.ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.u78d;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityConfigBinding;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import toast.ToastUtil;
import app.log.MdmDataUtils;

import app.storage2.MdmUtils;

import app.logging.BaseScreen;

import uabd.ViewBindingLambda;

import layout.SpanLayoutManager;

import text.StringUtils;

import base.BaseActivity;

/**
 * 配置模块
 */
public final class ConfigActivity  extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * Lazy view binding for activity_config; in this class it is read only through getViewBinding,
     * which supplies the matching KProperty.
     */
    public final ActivityBinding viewBindingDelegate = BaseScreen.withActivity(this,
            new ViewBindingLambda(3));
    public final ActivityConfigBinding getViewBinding() {

        KProperty kProperty = propertyRefs[0];

        return (ActivityConfigBinding) viewBindingDelegate.getValue(this, kProperty);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        Intrinsics.checkNotNullParameter(buttonView, "buttonView");

        // Each branch compares the changed view with one switch in turn; the first match handles
        // it and returns, and a view matching none of them is ignored.
        final boolean post = buttonView.equals(getViewBinding().switchFence);
        final MdmConfigFunction function = MdmConfigFunction.INSTANCE;

        if (post) {

            function.mdmGeographicalFence(isChecked);
            return;
        }

        var isLocationSwitch = buttonView.equals(getViewBinding().switchLocation);
        if (isLocationSwitch) {

            function.mdmLocation(isChecked);
            return;
        }

        var isDeviceInfoSwitch = buttonView.equals(getViewBinding().switchDeviceInfo);

        if (isDeviceInfoSwitch) {

            function.mdmUploadDeviceInfo(isChecked);
            return;
        }

        var isPowerInfoSwitch = buttonView.equals(getViewBinding().switchPowerInfo);

        if (isPowerInfoSwitch) {

            MdmConfigFunction.INSTANCE.mdmUploadPowerInfo(isChecked);
            return;
        }

        var isAppInfoSwitch = buttonView.equals(getViewBinding().switchAppInfo);

        if (isAppInfoSwitch) {

            function.mdmUploadAppInfo(isChecked);
            return;
        }

        var isCollectLogSwitch = buttonView.equals(getViewBinding().switchCollectLog);

        if (isCollectLogSwitch) {

            function.mdmCollectLog(isChecked);
            return;
        }

        // Unlike the other switches, this one is stored directly under the same key initView
        // reads, and the reboot-time toast appears only when enabling, not when disabling.
        var isRepeatRebootSwitch = buttonView.equals(getViewBinding().switchRepeatReboot);

        if (isRepeatRebootSwitch) {

            MdmUtils.putPreference("mdmConfigRepeatReboot", isChecked);
            if (isChecked) ToastUtil.showToast(MdmUtils.rebootTimeMessage());
        }
    }

    @Override
    public final int getLayoutId() {

        return R.layout.activity_config;
    }

    @Override
    public final void initView() {

        // Defaults apply when no preference is stored: device-info upload starts on and every
        // other switch starts off. The cast assumes each stored value is a Boolean.
        getViewBinding().switchFence.setChecked((Boolean) MdmUtils.getPreference("mdmConfigListenFence", false));
        getViewBinding().switchLocation.setChecked((Boolean) MdmUtils.getPreference("mdmConfigLocation", false));
        getViewBinding().switchDeviceInfo.setChecked((Boolean) MdmUtils.getPreference("mdmConfigUploadDeviceInfo", true));
        getViewBinding().switchPowerInfo.setChecked((Boolean) MdmUtils.getPreference("mdmConfigUploadPowerInfo", false));
        getViewBinding().switchAppInfo.setChecked((Boolean) MdmUtils.getPreference("mdmConfigUploadAooInfo", false));
        getViewBinding().switchRepeatReboot.setChecked((Boolean) MdmUtils.getPreference("mdmConfigRepeatReboot", false));
        getViewBinding().switchCollectLog.setChecked((Boolean) MdmUtils.getPreference("mdmCollectLogs", false));
        // Listeners are attached only after all the setChecked calls above; attaching them first
        // would send every restored true state back through onCheckedChanged.
        getViewBinding().switchFence.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchLocation.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchDeviceInfo.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchPowerInfo.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchAppInfo.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchRepeatReboot.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().switchCollectLog.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        getViewBinding().entryView.setOnClickListener(new u784_2(19, this));
        // Logs the device MDM id for debugging each time the view is initialised.
        MdmDataUtils.logDebug(StringUtils.concat("设备id ：：：", MdmManager.getInstance().getMdmId()));
    }

    @Override
    public final u78d createLayoutManager() {

        // Layout manager supplied by this override; its arguments are passed through unchanged.
        return new SpanLayoutManager(7, false);
    }

    /**
     * Holds the single property reference used as the key for viewBindingDelegate.getValue.
     */
    public static final KProperty[] propertyRefs;

    static {

        var reference = new PropertyReference1Impl(ConfigActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityConfigBinding;", 0);

        Reflection.property1(reference);
        propertyRefs = new KProperty[]{reference};

    }

}
