/*
 * Shows a device-check screen built from a UuidHintEntity passed in the launch intent under
 * UUID_HINT. onCreate renders the hint text and icon, the device MDM id and the get-UUID button.
 * When the hint asks for upload, it also starts an AMap location request. initData then observes
 * the view model's uuidLiveData with a RequestBuilder whose onError, onGet, onCollection and
 * onDone handlers are DeviceActionTask, DeviceCallback and ActionHandler instances. The view model
 * and binding are both created lazily from the fields set in the constructor.
 */
package com.selrador.mdm.core.device.illegal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.amap.api.location.AMapLocationClient;
import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.UuidHintEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityIllegalDeviceBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import device.DeviceProducer;
import device.DeviceViewModel;
import app.mdm.device.DeviceActionTask;
import app.mdm.device.DeviceCallback;
import app.mdm.device.FragmentObserver;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import intent.IntentUtils;

import androidx.lifecycle.ViewModelLazy;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.device4.LocationOptions;

import app.base.BaseInitActivity;

import app.tallerel.LocationCallbackAdapter;

import app.gpio.ActionHandler;

import task.ClientStopTask;

import state.RequestBuilder;

public final class IllegalDeviceActivity  extends BaseInitActivity {
    public final ActivityBinding viewBindingDelegate;
    /**
     * Created on the first getValue(); following the androidx ViewModelLazy parameter order, the
     * arguments are the store producer (variant 1), the factory producer (variant 0) and the
     * creation-extras producer (variant 2).
     */
    public final ViewModelLazy viewModel;
    /**
     * Parsed from the intent in onCreate; stays null when the extra is missing.
     */
    public UuidHintEntity uuidHint;

    public IllegalDeviceActivity() {
        DeviceProducer producer = new DeviceProducer(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new DeviceProducer(this, 1), producer,
                new DeviceProducer(this, 2));

        this.viewBindingDelegate = BaseScreen.withActivity(this,
                new BindingFactory(13));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.uuidHint = (UuidHintEntity) IntentUtils.parcelExtra(getIntent(), "UUID_HINT", UuidHintEntity.class);
        TextView hintView = getViewBinding().verityResult;
        UuidHintEntity hint = this.uuidHint;
        // With no hint the text is set to null, which shows empty, and the icon keeps its layout
        // default.
        String hintText = hint != null ? hint.getStrHint() : null;
        hintView.setText(hintText);
        hint = this.uuidHint;

        if(hint != null) {

            int imgHint = hint.getImgHint();

            getViewBinding().iconUuidHint.setImageResource(imgHint);
        }

        getViewBinding().getUuid.setOnClickListener(new u784_2(5, this));
        getViewBinding().tvDeviceId.setText(MdmManager.getInstance().getMdmId());
        hint = this.uuidHint;

        // Location starts only when shouldUpload is exactly TRUE; a null hint, a null flag or
        // false all skip it.
        if(hint != null ? Intrinsics.areEqual(hint.getShouldUpload(), Boolean.TRUE) : false) {

            DeviceCallback callback = new DeviceCallback(this, 1);
            AMapLocationClient client = new AMapLocationClient(this);
            client.setLocationOption(LocationOptions.createLocationOptions());
            // Location results reach DeviceCallback variant 1 through the adapter.
            client.setLocationListener(new LocationCallbackAdapter(1, callback));
            client.startLocation();
            // The client is a local variable, so it is wrapped in a ClientStopTask and kept in
            // cleanupRegistry, the only reference held to it after onCreate returns.
            ClientStopTask stopTask = new ClientStopTask(5, client);
            this.cleanupRegistry.add(stopTask);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_illegal_device;
    }

    @Override
    public final void initData() {

        // The observer is bound to this activity's lifecycle, so LiveData delivers only while the
        // activity is active and drops the observer once it is destroyed.
        LiveData liveData = ((DeviceViewModel)this.viewModel.getValue()).uuidLiveData;
        RequestBuilder config = new RequestBuilder();
        config.onError = new DeviceActionTask(this, 0);
        config.onGet = new DeviceCallback(this, 0);

        config.onCollection = new ActionHandler(10);
        config.onDone = new DeviceActionTask(this, 1);
        liveData.observe(this, new FragmentObserver(0, config));
    }

    public final ActivityIllegalDeviceBinding getViewBinding() {

        KProperty property = propertyRefs[0];
        return (ActivityIllegalDeviceBinding)this.viewBindingDelegate.getValue(this, property);
    }

    public static final KProperty[] propertyRefs;

    static {

        var reference = new PropertyReference1Impl(IllegalDeviceActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityIllegalDeviceBinding;", 0);

        Reflection.property1(reference);
        propertyRefs = new KProperty[]{reference};
    }
}
