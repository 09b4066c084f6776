/*
 * Lists apps, each as a NetworkEntity with Wi-Fi and mobile-data allow flags. onLayoutInflated
 * builds the adapter, shows a loading view and starts LoadNetworkAppsCoroutine on the app scope.
 * initData observes the view model's allNetworkApps and passes each value to a ViewUpdater. A
 * checkbox tap flips the matching flag on the entity, saves it through the view model and redraws
 * that row.
 */
package com.selrador.mdm.module.func.networking;

import android.os.INetworkManagementService;
import android.os.ServiceManager;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.NetworkEntity;
import com.selrador.mdm.databinding.ActivityAppNetworkingBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.binding.ViewBindingFactory;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import app.logging.BaseScreen;

import launcher.CoroutineLauncher;

import scope.AppScope;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.base.BaseInitActivity;

import app.network2.ActivityValueSupplier;
import app.network2.LoadNetworkAppsCoroutine;
import app.network2.NetworkAppsViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Shows one row per app, with Wi-Fi and mobile-data checkboxes that flip, keep and apply that app's allow flags.
 */
public final class AppNetworkActivity extends BaseInitActivity implements OnItemChildClickListener {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Set in onLayoutInflated; onItemChildClick reads it, so it is only valid after the layout has
     * been inflated.
     */
    public ConfigItemAdapter adapter;
    public final ViewModelLazy viewModel$delegate;
    public final ActivityBinding viewBinding$delegate;

    static {
        $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(AppNetworkActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityAppNetworkingBinding;", 0)};
    }

    public AppNetworkActivity() {
        // The providers go in as store, factory and extras producers, using indices 1, 0 and 2 in
        // that order.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NetworkAppsViewModel.class), new ActivityValueSupplier(this, 1), new ActivityValueSupplier(this, 0), new ActivityValueSupplier(this, 2));
        viewBinding$delegate = BaseScreen.withActivity(this, new ViewBindingFactory(24));
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // The entity is changed in place, so the adapter's own copy already holds the new flag
        // before it is saved.
        NetworkEntity item = (NetworkEntity) adapter.getData().get(i);
        // Only cbWifi and cbData are registered as child click IDs, so any tap that is not cbWifi
        // toggles the data flag.
        if (view.getId() == R.id.cbWifi) {
            item.setWifiAllow(!item.getWifiAllow());
        } else {
            item.setDataAllow(!item.getDataAllow());
        }
        ((NetworkAppsViewModel) viewModel$delegate.getValue()).save(item);
        adapter.notifyItemChanged(i);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_networking;
    }

    @Override
    public final void onLayoutInflated() {
        adapter = new ConfigItemAdapter(null, R.layout.view_item_app_network_layout, 14);
        adapter.addChildClickViewIds(R.id.cbWifi, R.id.cbData);
        ((ActivityAppNetworkingBinding) viewBinding$delegate.getValue(this, $$delegatedProperties[0])).recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // This loading layout is shown while the list is empty, until the loaded apps arrive
        // through initData's observer.
        adapter.setEmptyView(R.layout.view_empty_loading_layout);
        NetworkAppsViewModel viewModel = (NetworkAppsViewModel) viewModel$delegate.getValue();
        // Loading is started here, from onLayoutInflated, on the shared AppScope rather than a
        // scope tied to this activity.
        CoroutineLauncher.launch(AppScope.get(), null, null, new LoadNetworkAppsCoroutine(viewModel, null), 3);
        // Looks up the network management service; the result is not used.
        INetworkManagementService.Stub.asInterface(ServiceManager.getService("network_management"));
    }

    @Override
    public final void initData() {
        LiveData allNetworkApps = ((NetworkAppsViewModel) viewModel$delegate.getValue()).allNetworkApps;
        // Each emission of allNetworkApps goes to ViewUpdater bound to this activity.
        allNetworkApps.observe(this, new u865_2(new ViewUpdater(21, this), 13));
    }
}
