package com.selrador.mdm.core.config.ui;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityCustomModelBinding;

import app.callback.u52c_2;

import ueb0.u782_2;
import ueb0.u788_2;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import uabd.ViewBindingLambda;

import base.BaseLayoutActivity;

import app.device4.SystemInfo;

/**
 * Screen that shows the developer name and wires one action button.
 */
public final class CustomModelActivity  extends BaseLayoutActivity {

    public final ActivityBinding viewBindingDelegate = BaseScreen.withActivity(this,
            new ViewBindingLambda(4));

    @Override
    public final int getLayoutId() {

        return R.layout.activity_custom_model;
    }

    /**
     * Both lookups go through the delegate with the same key, propertyRefs[0], so they resolve to
     * the same binding.
     */
    @Override
    public final void initView() {

        ((ActivityCustomModelBinding)this.viewBindingDelegate.getValue(this,
                propertyRefs[0])).nameText.setText(SystemInfo.getDeveloperName());

        ((ActivityCustomModelBinding)this.viewBindingDelegate.getValue(this,
                propertyRefs[0])).actionButton.setOnClickListener(new u784_2(20, this));
    }

    /**
     * Set once in the static block. Index 0 is the only entry, and every binding lookup uses it.
     */
    public static final u52c_2[] propertyRefs;

    static {

        var reference = new u782_2(CustomModelActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCustomModelBinding;");
        u788_2.Ϳ.getClass();
        propertyRefs = new u52c_2[]{reference};
    }
}
