/*
 * Runs the app store's main screen. Three fragments sit in a view pager that cannot be swiped, so
 * the tab layout is the only way to change page. The view model's count picks which tab starts
 * selected. Between onCreate and onDestroy the activity is registered with the install manager for
 * download updates. When a download completes, it queues an install task, reads the app info sent
 * as JSON in the request params, and launches a follow-up task with that app's id.
 */
package com.selrador.mdm.core.store.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.databinding.ActivityAppMainBinding;
import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.widget.AppMainTabLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

import app.download.DownloadCallback;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import util.MainHandler;
import app.binding.ViewBindingFactory;

import app.binding.ViewPagerAdapter;

import app.binding.ItemCounter;

import app.binding.MainActivityAccessor;

import kotlin.collections.CollectionsKt;
import app.update.MineFragment;

import androidx.lifecycle.ViewModelLazy;

import request.ApkRequest;

import status.DownloadStatus;

import manager.AppInstallManager;

import json.JsonUtils;

import app.banner.AppListFragment;

import app.base.BaseInitActivity;

import app.base.BaseInitFragment;

import app.lifecycle.fetch.ServiceFragment;

import app.receiver.ApkInstallTask;

import app.tallerel.DeviceParamsLambda;

import app.gpio.ActionHandler;

import app.net.AppUtils;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.internal.Reflection;

public final class AppMainActivity extends BaseInitActivity implements DownloadCallback {
    public static final KProperty[] $$delegatedProperties;
    public final ActivityBinding viewBindingDelegate;
    public final ViewModelLazy viewModel;

    static {
        // This property reference is the key that getViewBinding passes to the binding delegate,
        // through $$delegatedProperties[0].
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(AppMainActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityAppMainBinding;", 0);
        Reflection.property1(propertyReference);
        $$delegatedProperties = new KProperty[]{propertyReference};
    }

    public AppMainActivity() {
        MainActivityAccessor mainActivityAccessor = new MainActivityAccessor(this, 0);
        // ViewModelLazy creates the ItemCounter view model only on the first viewModel.getValue()
        // call, which happens in onCreate or onDownloadUpdate.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ItemCounter.class), new MainActivityAccessor(this, 1), mainActivityAccessor, new MainActivityAccessor(this, 2));
        this.viewBindingDelegate = BaseScreen.viewBinding(this, new ViewBindingFactory(0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // setTheme affects only views inflated after it, so it runs before super.onCreate.
        setTheme(R.style.AppStoreTheme_Main);
        super.onCreate(bundle);
        // The page order must match the tab order, because tab i is given id i below.
        List list = CollectionsKt.listOf(new androidx.fragment.app.Fragment[]{new AppListFragment(), new ServiceFragment(), new MineFragment()});
        getViewBinding().vpContainer.setAdapter(new ViewPagerAdapter(this, list, 0));
        // With three pages and a limit of 3, every page stays alive when it is off screen.
        getViewBinding().vpContainer.setOffscreenPageLimit(3);
        // Swiping is turned off, so pages change only through tab clicks handled by the presenter.
        getViewBinding().vpContainer.setUserInputEnabled(false);
        AppMainTabLayout tabLayout = getViewBinding().tabLayout;
        tabLayout.presenter = new ConfigAdapter(12, this);
        // Each tab is identified by its index and reports its clicks to the tab layout
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setId(i);
            tabLayout.getChildAt(i).setOnClickListener(tabLayout);
        }
        ViewGroup group = getViewBinding().tabLayout;
        // The count must be a valid tab index. For example, with three tabs a count of 3 makes
        // getChildAt return null, and setSelected then throws.
        int selectedTab = ((ItemCounter) this.viewModel.getValue()).count;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(false);
        }
        // Every tab is cleared first, so exactly one tab ends up selected.
        group.getChildAt(selectedTab).setSelected(true);
        // This registration is paired with the removal in onDestroy.
        AppInstallManager.getInstance().addDownloadCallback(this);
    }

    @Override
    public final void onDestroy() {
        // Removes the callback added in onCreate.
        AppInstallManager.getInstance().removeDownloadCallback(this);
        super.onDestroy();
    }

    @Override
    public final void onDownloadUpdate(ApkRequest apkRequest) {
        Intrinsics.checkNotNullParameter(apkRequest, "download");
        // Only the COMPLETED status is acted on. Every other status is ignored.
        if (apkRequest.status == DownloadStatus.COMPLETED) {
            ((ItemCounter) this.viewModel.getValue()).getClass();
            // The install is queued before the JSON is parsed, so it runs even if parsing yields
            // nothing.
            MainHandler.getExecutor().execute(new ApkInstallTask(1, apkRequest));
            String str = (String) apkRequest.request.params.get("apkExtra");
            if (str == null) {
                // A missing apkExtra value becomes an empty string before parsing.
                str = "";
            }
            // The app info travels with the download as JSON
            Object obj;
            if (ServerAppInfo.class.isArray()) {
                obj = (ServerAppInfo) new Gson().fromJson(str, new AppMainViewModel$onAppDownloadComplete$$inlined$toJsonObject$1().getType());
            } else {
                Type type2 = new AppMainViewModel$onAppDownloadComplete$$inlined$toJsonObject$1().getType();
                ParameterizedType parameterizedType;
                if (type2 instanceof ParameterizedType) {
                    parameterizedType = (ParameterizedType) type2;
                } else {
                    parameterizedType = null;
                }
                // A type whose raw type is List is parsed with fromJsonType. Any other type is
                // parsed as a plain ServerAppInfo class.
                obj = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)
                        ? (ServerAppInfo) JsonUtils.fromJsonType(str, type2) : JsonUtils.fromJsonClass(ServerAppInfo.class, str);
            }
            ServerAppInfo serverAppInfo = (ServerAppInfo) obj;
            if (serverAppInfo == null) {
                // A null parse result ends handling here. The install task has already been
                // queued.
                return;
            }
            String id = serverAppInfo.getId();
            // If there is no id, no follow-up task is launched.
            if (id != null) {
                AppUtils.launchTask(new DeviceParamsLambda(id, null, 1), new ActionHandler(8), new ActionHandler(27));
            }
        }
    }

    @Override
    public final void onToolbarReady() {
        // The main screen shows no toolbar.
        getToolbar().setVisibility(View.GONE);
    }

    // The tab layout reads the binding under this name.
    public final ActivityAppMainBinding getBinding() {
        return getViewBinding();
    }

    public final ActivityAppMainBinding getViewBinding() {
        // The delegate is read with the same property reference that the static block created.
        KProperty property = $$delegatedProperties[0];
        return (ActivityAppMainBinding) this.viewBindingDelegate.getValue(this, property);
    }
}
