/*
 * Lists apps in a RecyclerView that shows an empty-state view when there are none, and lets the
 * user open an app's details or confirm its uninstall. Data comes from a lazily created
 * UninstallViewModel whose liveData is observed in initData. onLayoutInflated and every
 * "PackageChanged" refresh event submit the same MdmTask for that view model to a shared executor.
 * The activity registers as a refresh listener with AppInstallManager in initData and unregisters
 * in onDestroy. Row taps and icon taps open AppDetailActivity; a tap on the operation button can
 * open a confirmation dialog.
 */
package com.selrador.mdm.core.store.uninstall;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.BaseInitActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import fragment.ActivityBinding;
import dialog.OkCancelDialog;
import uabd.ViewBindingLambda;
import listener.EventRefreshListener;
import manager.AppInstallManager;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.logging.BaseScreen;
import task.MdmTask;
import kotlin.Pair;
import app.tls.cert.ViewFinder;
import uninstaller.UninstallConfirmListener;
import uninstaller.UninstallLambda;
import uninstaller.UninstallViewModel;
import util.AppExecutors;
import util.AppUtils;
import androidx.lifecycle.ViewModelLazy;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.AppInfo;
import com.selrador.mdm.core.store.view.AppDetailActivity;
import com.selrador.mdm.databinding.ActivityUninstallBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.widget.EmptyView;

public final class UninstallActivity extends BaseInitActivity implements OnItemClickListener, OnItemChildClickListener, EventRefreshListener {
    /**
     * Holds the property reference for binding; index 0 is passed to binding$delegate.getValue to
     * read the view binding.
     */
    public static final KProperty[] $$delegatedProperties;
    public final ActivityBinding binding$delegate;
    public final ConfigItemAdapter uninstallAdapter;
    public final ViewModelLazy viewModel$delegate;

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(UninstallActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityUninstallBinding;", 0);
        // Forces the reflection factory to be initialized.
        Reflection.mutableProperty1(mutablePropertyReference1Impl);
        $$delegatedProperties = new KProperty[]{mutablePropertyReference1Impl};
    }

    public UninstallActivity() {
        UninstallLambda factoryProducer = new UninstallLambda(this, 0);
        UninstallLambda storeProducer = new UninstallLambda(this, 1);
        UninstallLambda extrasProducer = new UninstallLambda(this, 2);
        // The view model is created on the first getValue call and cached after that. The three
        // producers differ only by the selector 0, 1 or 2, and are passed in store, factory,
        // extras order.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UninstallViewModel.class), storeProducer, factoryProducer, extrasProducer);
        this.binding$delegate = BaseScreen.withActivity(this, new ViewBindingLambda(5));
        // The adapter starts with no data (null) and the given row layout; rows are supplied
        // later.
        this.uninstallAdapter = new ConfigItemAdapter(null, R.layout.view_item_app_app_layout, 18);
    }

    @Override
    public final void onDestroy() {
        // Matches the register call in initData, so the registration does not outlive the
        // activity.
        AppInstallManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onEventRefresh(ActionObjectEntity entity) {
        // TextUtils.equals also tolerates a null action, and any action other than
        // "PackageChanged" is ignored. A null entity would still throw here.
        if (TextUtils.equals("PackageChanged", entity.getAction())) {
            UninstallViewModel viewModel = (UninstallViewModel) this.viewModel$delegate.getValue();
            // Submits the same task as onLayoutInflated, on the executor rather than the calling
            // thread.
            AppExecutors.executor().execute(new MdmTask(12, viewModel));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_uninstall;
    }

    @Override
    public final void onToolbarReady() {
        getToolbar().setTitleTextColor(getColor(R.color.color193));
        getToolbar().setNavigationIcon(R.drawable.ic_back_system);
    }

    @Override
    public final void onLayoutInflated() {
        ConfigItemAdapter configItemAdapter = this.uninstallAdapter;
        RecyclerView recyclerView = ((ActivityUninstallBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0])).rvUninstall;
        recyclerView.setAdapter(configItemAdapter);
        configItemAdapter.setOnItemClickListener(this);
        configItemAdapter.setOnItemChildClickListener(this);
        // Child clicks are reported only for these ids, so taps on appOperation and icon reach
        // onItemChildClick rather than onItemClick.
        configItemAdapter.addChildClickViewIds(R.id.appOperation, R.id.icon);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setTextResource(R.string.app_no_uninstall);
        // The adapter shows this view with the "no uninstall" text whenever its data list is
        // empty.
        configItemAdapter.setEmptyView(emptyView);
        UninstallViewModel viewModel = (UninstallViewModel) this.viewModel$delegate.getValue();
        AppExecutors.executor().execute(new MdmTask(12, viewModel));
    }

    /**
     * Observes liveData tied to this activity's lifecycle, then registers for refresh events.
     */
    @Override
    public final void initData() {
        ((UninstallViewModel) this.viewModel$delegate.getValue()).liveData.observe(this, new u865_2(new ViewUpdater(27, this), 17));
        AppInstallManager.getInstance().register(this);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        UninstallViewModel viewModel = (UninstallViewModel) this.viewModel$delegate.getValue();
        // position indexes the adapter's current data; a stale index outside the list would throw.
        AppInfo appInfo = (AppInfo) this.uninstallAdapter.getData().get(position);
        Intrinsics.checkNotNullParameter(appInfo, "itemEntity");
        // AppDetailActivity receives the row's app name and package name under the keys "app_name"
        // and "package_name".
        AppUtils.startActivity(ViewFinder.bundleOf(new Pair[]{new Pair("app_name", appInfo.getAppName()), new Pair("package_name", appInfo.getPackageName())}), AppDetailActivity.class);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        UninstallViewModel viewModel = (UninstallViewModel) this.viewModel$delegate.getValue();
        ConfigItemAdapter configItemAdapter = this.uninstallAdapter;
        Intrinsics.checkNotNullParameter(configItemAdapter, "uninstallAdapter");
        AppInfo appInfo = (AppInfo) configItemAdapter.getData().get(position);
        int id = view.getId();
        // An appOperation tap acts only when the item's operation text equals the localized
        // uninstall string; otherwise nothing happens. An icon tap opens the same details screen
        // as a row tap, and any other view id is ignored.
        if (id != R.id.appOperation) {
            if (id == R.id.icon) {
                AppUtils.startActivity(ViewFinder.bundleOf(new Pair[]{new Pair("app_name", appInfo.getAppName()), new Pair("package_name", appInfo.getPackageName())}), AppDetailActivity.class);
            }
        } else if (TextUtils.equals(appInfo.getOperation(), getString(R.string.uninstall))) {
            // Ensures the dialog class is initialized before use.
            Object okCancelDialog = OkCancelDialog.Companion;
            String string = getString(R.string.confirm_uninstall);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The listener receives the item, this activity, the adapter, the row position and the
            // view model, so that confirming can act on this exact row.
            UninstallConfirmListener uninstallConfirmListener = new UninstallConfirmListener(appInfo, this, configItemAdapter, position, viewModel);
            // The dialog is shown through the support fragment manager with a null tag.
            new OkCancelDialog(string, uninstallConfirmListener).show(getSupportFragmentManager(), null);
        }
    }
}
