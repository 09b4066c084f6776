/*
 * A fragment shown with show() and closed with dismiss() that offers two radio options plus OK and
 * Cancel, then passes the choice to a callback supplied by the caller. The mode given at
 * construction becomes the callback's first argument and the option index its second. getBinding
 * fetches the view binding through FragmentBinding, keyed by the Kotlin property reference built
 * in the static block.
 */
package app.voiceswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentToggleSwitchBinding;

import kotlin.jvm.functions.Function2;

import task.ViewHost;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.binding.ViewBindingFactory;
import kotlin.reflect.KProperty;
import fragment.FragmentBinding;

public final class ToggleSwitchFragment extends ViewHost {
    public static final KProperty[] delegatedProperties;
    public final Function2 callback;
    /**
     * Every getBinding call reads through this delegate.
     */
    public final FragmentBinding bindingDelegate = new FragmentBinding(new ViewBindingFactory(15));
    public final int mode;

    static {
        // The reference describes the binding getter. delegatedProperties[0] is the key passed to
        // bindingDelegate.getValue.
        PropertyReference1Impl downloadStatus = new PropertyReference1Impl(ToggleSwitchFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentToggleSwitchBinding;", 0);
        Reflection.property1(downloadStatus);
        delegatedProperties = new KProperty[]{downloadStatus};
    }

    /**
     * mode is the value ToggleClickListener passed, 0 or 1. callback is invoked only from the OK
     * button.
     */
    public ToggleSwitchFragment(int i, Function2 suspendFunction2) {
        this.mode = i;
        this.callback = suspendFunction2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_toggle_switch, viewGroup, false);
    }

    public final FragmentToggleSwitchBinding getBinding() {
        KProperty baseListener = delegatedProperties[0];
        return (FragmentToggleSwitchBinding) this.bindingDelegate.getValue(this, baseListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both buttons use RadioClickListener: type 0 handles OK and type 1 handles Cancel.
        getBinding().okButton.setOnClickListener(new RadioClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new RadioClickListener(this, 1));
    }
}
