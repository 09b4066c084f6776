/*
 * Shows a form whose submit button is wired in onLayoutInflated. initData observes the liveData of
 * a SingleStateViewModel through a RequestBuilder that holds four callbacks: collection, error,
 * done and get. The menu comes from menu_suggest, and selecting an item opens
 * SuggestHistoryActivity. The view model and the view binding are both reached through lazy
 * holders. Lifecycle-bound observation means updates are delivered only while the activity is
 * started, and the observer is dropped when the activity is destroyed.
 */
package com.selrador.mdm.module.suggest.view;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivitySuggestBinding;
import com.selrador.mdm.module.config.view.ViewUpdater;

import bindings.ViewBindings;
import app.binding.ViewBindingFactory;
import kotlin.reflect.KProperty;
import app.coroutine.SingleStateViewModel;
import app.base.BaseInitActivity;
import app.mdm.device.FragmentObserver;
import util.AppUtils;
import actions.ActionHolder;
import suggestui.ActivityCallback;
import suggestui.ActivityLambda;
import state.RequestBuilder;

import fragment.ActivityBinding;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class SuggestActivity extends BaseInitActivity {
    public static final KProperty[] PROPERTIES;
    public final ActivityBinding bindingProperty;
    public final ViewModelLazy viewModel;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(SuggestActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivitySuggestBinding;", 0);
        PROPERTIES = new KProperty[]{property};
    }

    public SuggestActivity() {
        super();
        // The providers supply, in order, the store, factory and creation extras. Nothing is
        // created until getValue is first called.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SingleStateViewModel.class), new ActivityLambda(this, 1), new ActivityLambda(this, 0), new ActivityLambda(this, 2));
        this.bindingProperty = ViewBindings.bind(this, new ViewBindingFactory(12));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_suggest, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every item from menu_suggest opens the history screen.
        AppUtils.startActivity(SuggestHistoryActivity.class);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public final void onLayoutInflated() {
        // Index 0 is the only property reference, built in the static block.
        KProperty property = PROPERTIES[0];
        ((ActivitySuggestBinding) this.bindingProperty.getValue(this, property)).submit.setOnClickListener(new u784_2(15, this));
    }

    @Override
    public final void initData() {
        // Reading getValue here creates or fetches the view model before the observer is attached.
        LiveData liveData = ((SingleStateViewModel) this.viewModel.getValue()).liveData;
        RequestBuilder builder = new RequestBuilder();
        builder.onCollection = new ActionHolder(21);
        builder.onError = new ActivityCallback(this, 0);
        builder.onDone = new ActivityCallback(this, 1);
        builder.onGet = new ViewUpdater(17, this);
        // Observing with this activity as LifecycleOwner delivers updates only while it is started
        // and drops the observer when it is destroyed.
        liveData.observe(this, new FragmentObserver(2, builder));
    }
}
