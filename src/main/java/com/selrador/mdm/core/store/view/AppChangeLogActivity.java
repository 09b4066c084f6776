/*
 * Shows the change log of one app, whose AppDetailEntity arrives in the "appDetail" intent extra.
 * onCreate always adds a divider to the list, but only when the extra is present does it create
 * and attach the adapter and call CoroutineLauncher with a ChangeLogLoader for the app's name and
 * package name, along with the view model's liveData. initData observes that liveData through a
 * RequestBuilder whose error, get, collection and done callbacks are lambdas tied to this
 * activity. The binding is reached through one delegate under two getter names.
 */
package com.selrador.mdm.core.store.view;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.base.BaseInitActivity;
import state.RequestBuilder;
import changelog.ChangeLogLoader;
import changelog.ChangeLogViewModel;
import launcher.CoroutineLauncher;
import fragment.ActivityBinding;
import app.binding.ViewBindingFactory;
import intent.IntentUtils;
import uabd.ChangeLogBindLambda;
import uabd.ChangeLogStateLambda;
import uabd.ChangeLogViewLambda;
import app.mdm.device.FragmentObserver;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.logging.BaseScreen;
import androidx.lifecycle.ViewModelLazy;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppDetailEntity;
import com.selrador.mdm.databinding.ActivityAppChangeLogBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

public final class AppChangeLogActivity extends BaseInitActivity {
    public static final KProperty[] $$delegatedProperties;
    // The same array under the name the screen's lambdas read.
    public static final KProperty[] bindingProperties;
    /**
     * Set in onCreate only when the extra is present; otherwise it stays null.
     */
    public ConfigItemAdapter mAdapter;
    public AppDetailEntity mAppDetailEntity;
    /**
     * Binding delegate; getViewBinding passes $$delegatedProperties[0] to it as the property.
     */
    public final ActivityBinding viewBinding$delegate;
    public final ViewModelLazy viewModel$delegate;

    public AppChangeLogActivity() {
        // ViewModelLazy takes its producers in store, factory, extras order, so the tag-1 lambda
        // goes before the tag-0 lambda in the call below.
        ChangeLogViewLambda factoryProducer = new ChangeLogViewLambda(this, 0);
        ChangeLogViewLambda storeProducer = new ChangeLogViewLambda(this, 1);
        ChangeLogViewLambda extrasProducer = new ChangeLogViewLambda(this, 2);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChangeLogViewModel.class), storeProducer, factoryProducer, extrasProducer);
        this.viewBinding$delegate = BaseScreen.withActivity(this, new ViewBindingFactory(27));
    }

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(AppChangeLogActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityAppChangeLogBinding;", 0);
        // Forces the reflection factory to be initialized.
        Reflection.mutableProperty1(mutablePropertyReference1Impl);
        $$delegatedProperties = new KProperty[]{mutablePropertyReference1Impl};
        // The same array reference, so both names always see the same property.
        bindingProperties = $$delegatedProperties;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The divider is added before the extra is checked, so the list has it even when nothing
        // loads.
        getViewBinding().appChangeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // When this returns null, the whole block is skipped: no adapter is attached and no load
        // starts.
        AppDetailEntity parcelableExtraCompat = (AppDetailEntity) IntentUtils.getParcelableExtraCompat(getIntent(), "appDetail", AppDetailEntity.class);
        if (parcelableExtraCompat != null) {
            this.mAppDetailEntity = parcelableExtraCompat;
            this.mAdapter = new ConfigItemAdapter(null, R.layout.view_item_app_change_list_layout, 9);
            RecyclerView recyclerView = getViewBinding().appChangeList;
            ConfigItemAdapter configItemAdapter = this.mAdapter;
            // Kotlin lateinit guard; it throws only if the field is null when read.
            if (configItemAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            recyclerView.setAdapter(configItemAdapter);
            ChangeLogViewModel viewModel = (ChangeLogViewModel) this.viewModel$delegate.getValue();
            AppDetailEntity appDetailEntity = this.mAppDetailEntity;
            if (appDetailEntity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAppDetailEntity");
                throw null;
            }
            String name = appDetailEntity.getName();
            AppDetailEntity appDetailEntity2 = this.mAppDetailEntity;
            if (appDetailEntity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAppDetailEntity");
                throw null;
            }
            String packageName = appDetailEntity2.getPackageName();
            // Both values must be non-null; a null name or package name from the entity throws
            // before any load starts.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // The loader receives the view model, the name and the package name, and the view
            // model's liveData is passed alongside it; this is the liveData that initData
            // observes.
            CoroutineLauncher.launch(viewModel, new ChangeLogLoader(viewModel, name, packageName, null, 0), viewModel.liveData);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_change_log;
    }

    @Override
    public final void initData() {
        LiveData liveData = ((ChangeLogViewModel) this.viewModel$delegate.getValue()).liveData;
        RequestBuilder changeLogCallback = new RequestBuilder();
        // Error and done each get a ChangeLogStateLambda, and get and collection each get a
        // ChangeLogBindLambda, with the int tag choosing between the two of each class.
        changeLogCallback.onError = new ChangeLogStateLambda(this, 0);
        changeLogCallback.onGet = new ChangeLogBindLambda(this, 0);
        changeLogCallback.onCollection = new ChangeLogBindLambda(this, 1);
        changeLogCallback.onDone = new ChangeLogStateLambda(this, 1);
        // Observes with this activity as owner, so the callbacks stop once it is destroyed.
        liveData.observe(this, new FragmentObserver(8, changeLogCallback));
    }

    public final ActivityAppChangeLogBinding getViewBinding() {
        return (ActivityAppChangeLogBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    // The name the screen's lambdas use for the binding.
    public final ActivityAppChangeLogBinding getBinding() {
        return getViewBinding();
    }
}
