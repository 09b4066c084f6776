/*
 * Shows a dialog anchored to the bottom of the screen that lists installed apps. Picking one turns
 * that app's launcher activity into a key-map entity, passes it to the callback given at
 * construction, and then closes the dialog. The list lives in a view model that is created on
 * first use. onViewCreated starts a background load, observes the view model's live data through
 * an updater bound to this fragment, and registers for install events. A later PackageChanged
 * refresh reloads the same view model. onDestroy unregisters that listener.
 */
package app.keyshortcut;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.u865_2;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.AppInfo;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.databinding.FragmentKeyShortcutBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import launcher.CoroutineLauncher;

import manager.AppInstallManager;

import fragment.FragmentBinding;

import kotlin.jvm.functions.Function1;

import app.gpio.ActionHandler;

import app.input.AppListLoader;
import app.input.AppListViewModel;

import app.ipc.ExceptionLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.EventRefreshListener;

import net.ScopeProvider;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import task.ViewHost;

import androidx.lifecycle.ViewModelLazy;

public final class KeyShortcutFragment extends ViewHost
        implements OnItemClickListener, EventRefreshListener {

    /**
     * Null until onViewCreated. onItemClick reads its rows from this field, not from its adapter
     * parameter.
     */
    public ConfigItemAdapter adapter;
    /**
     * Invoked once for each pick, before the dialog is dismissed.
     */
    public final Function1 callback;
    /**
     * Nothing is created until the first getValue. The three getter instances fill ViewModelLazy's
     * store, factory and extras producer slots, in that order.
     */
    public final ViewModelLazy viewModel;
    /**
     * The binding comes from the factory when it is first read through the delegated property at
     * index 0.
     */
    public final FragmentBinding bindingProperty;
    public static final KProperty[] delegatedProperties;
    /**
     * Set only by the no-arg constructor. When true, onCreate finishes the host activity.
     */
    private boolean restored;

    static {
        // A Kotlin property reference. It is handed to bindingProperty.getValue so the delegate
        // knows which property is being read.
        delegatedProperties = new KProperty[]{new PropertyReference1Impl(
                KeyShortcutFragment.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/FragmentKeyShortcutBinding;"
        , 0)};
    }

    public KeyShortcutFragment(Function1 callback) {
        this.callback = callback;
        // Both objects only record how to build their values, so construction never touches the
        // view model or the layout.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppListViewModel.class), new KeycodeViewModelGetter(this, 0), new KeycodeViewModelGetter(this, 2), new KeycodeViewModelGetter(this, 1));
        this.bindingProperty = new FragmentBinding(new BindingFactory(10));
    }

    /**
     * No-argument form uses a fixed handler. Any throwable raised while finishing the host
     * activity is only logged, so creation never fails from this step.
     */
    public KeyShortcutFragment() {
        this(new ActionHandler(6));
        restored = true;
    }

    // EventRefreshListener
    @Override
    public void onEventRefresh(ActionObjectEntity event) {
        // Other actions are ignored. The reload targets the same view model instance, so the
        // observer attached in onViewCreated receives the new list.
        if (TextUtils.equals("PackageChanged", event.getAction())) {
            CoroutineLauncher.launch(ScopeProvider.scope(), null, null, new AppListLoader((AppListViewModel) viewModel.getValue(), null), 3);

        }
    }

    // ItemClickCallback
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent launchIntentForPackage = null;
        Context context = getActivity();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The lookup returns null when the package has no launcher activity.
                launchIntentForPackage = packageManager.getLaunchIntentForPackage(((AppInfo) this.adapter.getData().get(position))
                        .getPackageName());
            }
        }
        // Stays null if the activity is detached, the package manager is missing, or there is no
        // launch intent or component. The entity is still sent in that case. Example: component
        // class com.example.Main in package com.example flattens to "com.example/.Main".
        String componentName = null;
        if (launchIntentForPackage != null) {
            ComponentName component = launchIntentForPackage.getComponent();
            if (component != null) {
                componentName = component.flattenToShortString();
            }
        }

        // The only value taken from the pick is the component string. The callback runs before
        // dismiss, so it fires while the dialog is still showing.
        callback.invoke(new KeyMapEntity(0, null, null, null, null, null, componentName, null, null, 447, null));
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any failure is logged and creation continues, so setupStyle runs whether or not the
        // activity could be finished.
        if (restored) {
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } catch (Throwable th) {
                ExceptionLogger.log(th);
            }
        }
        setupStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // A transparent window background leaves only the inflated layout visible.
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
        // Changing gravity on the fetched params has no effect until setAttributes writes them
        // back to the window.
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                if (attributes != null) {
                    attributes.gravity = Gravity.BOTTOM;
                    if (getDialog() != null) {
                        Window targetWindow = getDialog().getWindow();
                        if (targetWindow != null) {
                            targetWindow.setAttributes(attributes);
                        }
                    }
                }
            }
        }
        return inflater.inflate(R.layout.fragment_key_shortcut, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated, so install events stop reaching a
        // destroyed fragment.
        AppInstallManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Created with no data. Its rows arrive through the observed live data.
        adapter = new ConfigItemAdapter(null, R.layout.view_item_shortcut_app_layout, 6);
        // The binding is read through the delegate here, and again below to wire the cancel
        // button.
        FragmentKeyShortcutBinding keyShortcutBinding = (FragmentKeyShortcutBinding) bindingProperty.getValue(this, delegatedProperties[0]);
        keyShortcutBinding.startAppList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        CoroutineLauncher.launch(ScopeProvider.scope(), null, null, new AppListLoader((AppListViewModel) viewModel.getValue(), null), 3);
        ((AppListViewModel) viewModel.getValue()).liveData.observe(this, new u865_2(new ViewUpdater(7, this), 7));
        // Registers after the first load has started, so later PackageChanged events reload the
        // same view model.
        AppInstallManager.getInstance().register(this);
        ((FragmentKeyShortcutBinding) bindingProperty.getValue(this, delegatedProperties[0])).cancelButton.setOnClickListener(new u784_2(3, this));
    }
}
