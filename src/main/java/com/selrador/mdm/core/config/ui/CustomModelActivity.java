/*
 * Screen for editing a custom model name: initView pre-fills the input with
 * SystemInfo.getDeveloperName() and wires the set button's click handler.
 */
package com.selrador.mdm.core.config.ui;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityCustomModelBinding;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import uabd.ViewBindingLambda;

import base.BaseLayoutActivity;

import app.device4.SystemInfo;

public final class CustomModelActivity  extends BaseLayoutActivity {

    public final ActivityBinding viewBindingDelegate = BaseScreen.withActivity(this,
            new ViewBindingLambda(4));

    @Override
    public final int getLayoutId() {

        return R.layout.activity_custom_model;
    }

    /**
     * Both statements fetch the binding from viewBindingDelegate with propertyRefs[0], which the
     * static block has already set, and the button handler is built with this activity as its
     * argument.
     */
    @Override
    public final void initView() {

        ((ActivityCustomModelBinding)this.viewBindingDelegate.getValue(this,
                propertyRefs[0])).etCustomModel.setText(SystemInfo.getDeveloperName());

        ((ActivityCustomModelBinding)this.viewBindingDelegate.getValue(this,
                propertyRefs[0])).btnSet.setOnClickListener(new u784_2(20, this));
    }

    /**
     * One-element array holding the viewBinding property reference that serves as the delegate
     * key.
     */
    public static final KProperty[] propertyRefs;

    static {

        var reference = new PropertyReference1Impl(CustomModelActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCustomModelBinding;", 0);
        Reflection.property1(reference);
        propertyRefs = new KProperty[]{reference};
    }
}
