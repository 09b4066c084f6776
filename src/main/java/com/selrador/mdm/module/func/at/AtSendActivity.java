/*
 * Hosts the activity_at_send screen, with an AtSendViewModel obtained lazily and a view binding
 * read through the ActivityBinding delegate. The only behaviour wired here is the send button's
 * click handler, set once the layout is inflated; initData has nothing to load.
 */
package com.selrador.mdm.module.func.at;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityAtSendBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import app.at.AtSendViewModel;
import app.at.OwnerFactory;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.base.BaseInitActivity;

import kotlin.reflect.KProperty;

public final class AtSendActivity
        extends BaseInitActivity {

    public final ViewModelLazy viewModelLazy;
    public final ActivityBinding binding;

    public AtSendActivity() {
        OwnerFactory factoryProducer = new OwnerFactory(this, 0);
        // ViewModelLazy builds the AtSendViewModel on the first getValue call from the three
        // OwnerFactory producers for store, factory and extras, and returns the same instance
        // afterwards.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AtSendViewModel.class),
                new OwnerFactory(this, 1), factoryProducer, new OwnerFactory(this, 2));
        binding = BaseScreen.withActivity(this, new BindingFactory(28));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_at_send;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onLayoutInflated() {
        ((ActivityAtSendBinding) binding.getValue(this, bindingProperties[0]))
                .sendButton.setOnClickListener(new u784_2(13, this));
    }

    public static final KProperty[] bindingProperties =
            new KProperty[]{new PropertyReference1Impl(AtSendActivity.class,
                    "binding",
                    "getBinding()Lcom/selrador/mdm/databinding/ActivityAtSendBinding;", 0)};
}
