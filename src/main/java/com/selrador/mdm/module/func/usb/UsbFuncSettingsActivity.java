package com.selrador.mdm.module.func.usb;

import android.hardware.usb.UsbManager;
import android.widget.RadioGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityUsbFuncSettingsBinding;

import app.base.BaseToolbarActivity;
import app.binding.ViewBindingFactory;
import app.logging.BaseScreen;
import fragment.ActivityBinding;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Picks the USB port's role: host (OTG, no gadget function: UsbManager's "none", 0) or device,
 * which offers file transfer (MTP). The choice goes through MdmManager, which applies it and keeps
 * it as the USB function policy, so the radio shows the stored policy when the screen opens.
 */
public final class UsbFuncSettingsActivity extends BaseToolbarActivity implements RadioGroup.OnCheckedChangeListener {
    static final long FUNCTION_HOST = 0;
    static final long FUNCTION_DEVICE = UsbManager.FUNCTION_MTP;

    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(UsbFuncSettingsActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityUsbFuncSettingsBinding;", 0)};

    public final ActivityBinding bindingDelegate = BaseScreen.withActivity(this, new ViewBindingFactory(18));

    public final ActivityUsbFuncSettingsBinding getBinding() {
        return (ActivityUsbFuncSettingsBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_usb_func_settings;
    }

    @Override
    public final void onLayoutInflated() {
        ActivityUsbFuncSettingsBinding binding = getBinding();
        // Checked before the listener is set, so opening the screen changes nothing.
        boolean host = MdmManager.getInstance().getUsbCurrentFunction() == FUNCTION_HOST;
        binding.usbFuncGroup.check(host ? R.id.hostMode : R.id.usbMode);
        binding.usbFuncGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.hostMode) {
            MdmManager.getInstance().setUsbCurrentFunction(FUNCTION_HOST);
        } else if (checkedId == R.id.usbMode) {
            MdmManager.getInstance().setUsbCurrentFunction(FUNCTION_DEVICE);
        }
    }
}
