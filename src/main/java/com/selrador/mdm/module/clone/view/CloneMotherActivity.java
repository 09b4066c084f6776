/*
 * Runs the sending side of a device clone by opening a hotspot and tracking its state while this
 * screen is open. onCreate adds the activity to CloneSession's shared list and registers the
 * CloneMotherEventHandler with AppInstallManager. It also registers the handler's helper receiver
 * for Wi-Fi AP state broadcasts, then starts tethering. onDestroy undoes each of these steps and
 * stops ServerService. showTetheringError turns failure codes into toasts and can close the
 * screen.
 */
package com.selrador.mdm.module.clone.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityCloneMotherBinding;
import com.selrador.mdm.module.clone.server.ServerService;
import com.selrador.mdm.module.config.view.BindingFactory;

import java.util.ArrayList;

import app.clone.CloneMotherEventHandler;
import app.clone.TetheringCallbackStub;

import config.CloneSession;

import manager.AppInstallManager;

import fragment.ActivityBinding;

import mvp.RequestBuilder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.logging.BaseScreen;

import tether.TetheringErrorView;

import toast.ToastUtil;

import util.AppUtils;
public final class CloneMotherActivity extends RequestBuilder implements TetheringErrorView {

    public final ActivityBinding viewBinding$delegate =
            BaseScreen.withActivity(this, new BindingFactory(25));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CloneSession keeps a shared list of open clone activities; the contains check keeps this
        // one from being added twice, and onDestroy removes it.
        ArrayList activities = CloneSession.getInstance().activities;
        ArrayList list = activities;
        if (!list.contains(this)) {
            list.add(this);
        }
        CloneMotherEventHandler cloneMotherEventHandler = (CloneMotherEventHandler) mPresenter;
        AppInstallManager.getInstance().register(cloneMotherEventHandler);
        CloneMotherActivity cloneMotherActivity1 = (CloneMotherActivity) cloneMotherEventHandler.ؠ();
        if (cloneMotherActivity1 != null) {
            // The helper receiver is registered on the activity returned by the handler, and only
            // when that is non-null; onDestroy unregisters it under the same check.
            String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";
            //注册的广播接收者，接收所有带对应action的广播
            IntentFilter it = new IntentFilter(ACTION_WIFI_AP_STATE_CHANGED);
            cloneMotherActivity1.registerReceiver(cloneMotherEventHandler.helper, it);
        }

        CloneMotherEventHandler eventHandler = (CloneMotherEventHandler) mPresenter;
        // Wi-Fi is switched off only below Android 11 (API 30, R); on R and later this step is
        // skipped and tethering starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            AppUtils.getWifiManager().setWifiEnabled(false);
        }
        // The tethering callback is a TetheringCallbackStub that wraps the same event handler.
        MdmManager.getInstance().startTethering(new TetheringCallbackStub(eventHandler));
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: tethering stops, the activity leaves the shared list,
        // ServerService stops, then the receiver and install listener are released before
        // super.onDestroy.
        MdmManager.getInstance().stopTethering();
        CloneSession.getInstance().activities.remove(this);
        AppUtils.stopService(ServerService.class);
        CloneMotherEventHandler cloneMotherEventHandler = (CloneMotherEventHandler) mPresenter;
        CloneMotherActivity cloneMotherActivity = (CloneMotherActivity) cloneMotherEventHandler.ؠ();
        if (cloneMotherActivity != null) {
            cloneMotherActivity.unregisterReceiver(cloneMotherEventHandler.helper);
        }
        AppInstallManager.getInstance().unregister(cloneMotherEventHandler);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_mother;
    }

    @Override
    public void initView() {
        ((ActivityCloneMotherBinding) this.viewBinding$delegate.getValue(this, properties[0])).completedTransferButton.setOnClickListener(new u784_2(12, this));
    }

    @Override
    public u78d createPresenter() {
        // Every method here casts mPresenter to CloneMotherEventHandler, the type this factory
        // returns.
        return new CloneMotherEventHandler();
    }

    /**
     * Reason 0 shows the open-AP failure toast and keeps the screen open. Reason 1 shows the
     * server-creation error and finishes the activity the handler returns, if there is one. Any
     * other reason does nothing.
     */
    public void showTetheringError(int reason) {
        CloneMotherEventHandler cloneMotherEventHandler = (CloneMotherEventHandler) mPresenter;
        if (reason == 0) {
            ToastUtil.show(R.string.open_ap_failed);
            return;
        }
        if (reason == 1) {
            ToastUtil.show(R.string.clone_create_server_error);
            Activity cloneMotherActivity = (CloneMotherActivity) cloneMotherEventHandler.ؠ();
            if (cloneMotherActivity == null) {
                return;
            }
            cloneMotherActivity.finish();
        }
    }

    /**
     * Holds the single KProperty for viewBinding that initView passes to the binding delegate.
     */
    public static final KProperty[] properties = {
            new PropertyReference1Impl(CloneMotherActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCloneMotherBinding;", 0)
    };
}
