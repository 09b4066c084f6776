/*
 * Shows the receive screen and keeps the presenter's callback subscribed to the hotspot state
 * broadcast for the activity's lifetime. The callback is registered in onCreate and unregistered
 * in onDestroy, both through the activity returned by the presenter's ؠ(). initView sets the
 * connection prompt text.
 */
package com.selrador.mdm.module.clone.view;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityCloneReceiveBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.clone.CloneReceivePresenter;

import fragment.ActivityBinding;

import mvp.RequestBuilder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.logging.BaseScreen;

public final class CloneReceiveActivity extends RequestBuilder {

    /**
     * Holds the binding delegate built from BindingFactory(26); initView reads it with
     * properties[0].
     */
    public final ActivityBinding viewBinding$delegate =
            BaseScreen.withActivity(this, new BindingFactory(26));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloneReceivePresenter cloneReceivePresenter = (CloneReceivePresenter) mPresenter;
        // A null result from ؠ() skips registration; onDestroy applies the same check before
        // unregistering.
        CloneReceiveActivity cloneReceiveActivity = (CloneReceiveActivity) cloneReceivePresenter.ؠ();
        if (cloneReceiveActivity != null) {
            // The action string is the platform broadcast for hotspot state changes, written here
            // as a literal.
            IntentFilter wifiAp = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
            cloneReceiveActivity.registerReceiver(cloneReceivePresenter.callback, wifiAp);
        }
    }


    @Override
    public void onDestroy() {
        CloneReceivePresenter cloneReceivePresenter = (CloneReceivePresenter) mPresenter;
        CloneReceiveActivity cloneReceiveActivity = (CloneReceiveActivity) cloneReceivePresenter.ؠ();
        if (cloneReceiveActivity != null) {
            // Unregistered before super.onDestroy so the callback stops receiving broadcasts
            // before teardown completes.
            cloneReceiveActivity.unregisterReceiver(cloneReceivePresenter.callback);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_receive;
    }

    @Override
    public void initView() {
        ((ActivityCloneReceiveBinding) this.viewBinding$delegate.getValue(this, properties[0])).connectToText.setText(R.string.connect_to_device_id);
    }

    @Override
    public u78d createPresenter() {
        return new CloneReceivePresenter();
    }

    public static final KProperty[] properties = {
            new PropertyReference1Impl(CloneReceiveActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCloneReceiveBinding;", 0)
    };
}
