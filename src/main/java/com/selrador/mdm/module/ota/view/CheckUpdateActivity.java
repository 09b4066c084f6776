/*
 * Shows the running system build, checks for OTA updates and offers menu actions to install a
 * local zip, open settings or help, or delete install results. The UpdateState view model is
 * created lazily. Its updates LiveData both receives a task launched in onCreate and feeds the
 * observer set up in initData, which routes results to two CheckUpdateCallback instances. Views
 * come from a delegated binding read through the delegatedProperties array. When
 * persist.sys.mdmSysUpdate is false, the activity finishes at once.
 */
package com.selrador.mdm.module.ota.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.databinding.ActivityCheckUpdateBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import dispatch.DispatchTask;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import kotlin.reflect.KProperty;

import chooser.FileChooserDialog;

import collect.Collection2;

import coroutine.ViewModelTasks;

import androidx.appcompat.view.menu.MenuBuilder;

import app.mdm.device.FragmentObserver;

import picker.FileSelectedCallback;

import state.RequestBuilder;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.base.BaseInitActivity;

import androidx.lifecycle.ViewModelLazy;

import update.UpdateState;

import app.ota.ui.CheckUpdateCallback;
import app.ota.ui.CheckUpdateClickListener;
import app.ota.ui.InstallResultTask;
import app.ota.ui.ActivitySupplier;

import util.CommonUtils;
import util.ThreadUtils;

public final class CheckUpdateActivity extends BaseInitActivity {

    public final ViewModelLazy viewModel;
    public final ActivityBinding viewBinding;
    public CheckEntity checkEntity;

    public CheckUpdateActivity() {
        ActivitySupplier viewModelStoreProducer = new ActivitySupplier(this, 0);
        // ViewModelLazy builds the UpdateState instance on the first getValue call. The three
        // ActivitySupplier objects, told apart by their 0, 1 and 2 arguments, are handed to it in
        // the order its constructor takes them.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UpdateState.class), new ActivitySupplier(this, 1), viewModelStoreProducer, new ActivitySupplier(this, 2));
        this.viewBinding = ViewBindings.withActivity(this, new BindingFactory(19));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default is true, so the screen opens when the property is unset; only an explicit
        // false reaches finish().
        if (SystemProperties.getBoolean("persist.sys.mdmSysUpdate", true)) {
            UpdateState viewModel = (UpdateState) this.viewModel.getValue();
            // Starts the update work against the same updates LiveData that initData observes, so
            // its results reach the callbacks.
            ViewModelTasks.launchTask(viewModel, new Collection2(1, null, 9), viewModel.updates);

            // A data URI in the launching intent is passed to a DispatchTask on the background
            // executor. Without one, both paths simply return and leave the screen open.
            Uri url = getIntent().getData();
            if (url != null) {
                ThreadUtils.getExecutor().execute(new DispatchTask(this, 7, url));
                return;
            }
            return;
        }
        finish();
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ota_setting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.installOta) {
            // The chooser lists only .zip entries and is registered in the fragment manager under
            // this class name.
            new FileChooserDialog(new String[]{".zip"}, new FileSelectedCallback(25)).show(getSupportFragmentManager(), CheckUpdateActivity.class.getName());
        } else if (itemId == R.id.otaSetting) {
            CommonUtils.startActivity(InstallOtaSettingActivity.class);
        } else if (itemId == R.id.otaHelp) {
            // The help address goes through ServerHosts.url first, and the browser is started only
            // if a non-null intent comes back.
            Intent browserIntent = CommonUtils.getBrowserIntent(app.network.api.ServerHosts.url("http://webmdm.vendor.example:9003/web-mdm/Help/FuncList/OTA/Help.html"));
            if (browserIntent != null) {
                startActivity(browserIntent);
            }
        } else if (itemId == R.id.otaDelete) {
            ThreadUtils.runInBackground(new InstallResultTask());
        }
        // Every branch falls through to the superclass result, so no branch here reports the item
        // as consumed on its own.
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ((MenuBuilder) menu).setOptionalIconsVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_check_update;
    }

    @Override
    public final void onLayoutInflated() {
        // Build.DISPLAY is the build identifier string of the running system.
        getBinding().currentLayout.version.setText(Build.DISPLAY);
        getBinding().newVersionLayout.getRoot().setOnClickListener(new CheckUpdateClickListener(this, 0));
        getBinding().checkUpdateButton.setOnClickListener(new CheckUpdateClickListener(this, 1));
    }

    @Override
    public final void initData() {
        LiveData liveData = ((UpdateState) this.viewModel.getValue()).updates;
        RequestBuilder holder = new RequestBuilder();
        holder.onCollection = new CheckUpdateCallback(this, 0);
        holder.onGet = new CheckUpdateCallback(this, 1);

        // With this activity as the lifecycle owner, updates are delivered only while it is active
        // and stop once it is destroyed.
        liveData.observe(this, new FragmentObserver(1, holder));
    }

    public final ActivityCheckUpdateBinding getBinding() {
        // Index 0 is the only entry, the viewBinding property reference from the static block,
        // which the delegate uses to resolve the ActivityCheckUpdateBinding.
        KProperty[] $$delegatedProperties = delegatedProperties;
        KProperty property = $$delegatedProperties[0];
        return (ActivityCheckUpdateBinding) viewBinding.getValue(this, property);
    }

    public static final KProperty[] delegatedProperties;
    static {
        // Built once at class initialization, before any instance can call getBinding.
        PropertyReference1Impl pr = new PropertyReference1Impl(CheckUpdateActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCheckUpdateBinding;", 0);
        delegatedProperties = new KProperty[]{pr};
    }
}
