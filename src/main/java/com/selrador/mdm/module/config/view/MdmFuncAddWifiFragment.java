/*
 * A u786_2 fragment that inflates the add-Wi-Fi layout and reaches its views through a
 * fragment.FragmentBinding delegate built with BindingFactory code 0. Once the view exists, it
 * wires the ok and cancel buttons to SaveWifiClickListener instances that differ only by their int
 * argument. getBinding casts the delegate's result, so the factory code must keep producing
 * ViewMdmFuncAddWifiBinding.
 */
package com.selrador.mdm.module.config.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ViewMdmFuncAddWifiBinding;

import task.u786_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class MdmFuncAddWifiFragment extends u786_2 {
    /**
     * Holds the property reference for binding, which getBinding passes to the delegate on each
     * call.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {new PropertyReference1Impl(MdmFuncAddWifiFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ViewMdmFuncAddWifiBinding;", 0)};
    public final fragment.FragmentBinding binding$delegate;
    public final ViewUpdater owner;

    public MdmFuncAddWifiFragment(ViewUpdater viewUpdater) {
        this.owner = viewUpdater;
        this.binding$delegate = new fragment.FragmentBinding(new BindingFactory(0));
    }

    public final ViewMdmFuncAddWifiBinding getBinding() {
        return (ViewMdmFuncAddWifiBinding) this.binding$delegate.ބ(this, $$delegatedProperties[0]);
    }

    @Override
    public final View ދ(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false for attach returns the view unattached, with the container used only for
        // layout parameters.
        return layoutInflater.inflate(R.layout.view_mdm_func_add_wifi, viewGroup, false);
    }

    @Override
    public final void ޓ(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both listeners receive this fragment; the int argument is 0 for the ok button and 1 for
        // the cancel button.
        getBinding().okButton.setOnClickListener(new SaveWifiClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new SaveWifiClickListener(this, 1));
    }
}
