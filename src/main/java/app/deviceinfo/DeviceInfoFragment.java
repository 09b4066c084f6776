/*
 * Shows device information in a list: when the view is created, a ConfigItemAdapter is attached to
 * the binding's rvContent, the InfoProvider is asked to load into a shared MutableLiveData, and
 * that LiveData is observed for the view's lifetime, passing updates to a ViewUpdater bound to
 * this fragment. When the fragment is destroyed, the provider is released. With the no-argument
 * constructor no provider is set, so nothing is loaded or released.
 */
package app.deviceinfo;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.u865_2;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentRvBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.module.device.impl.InfoProvider;

import kotlin.reflect.KProperty;
import fragment.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import ui.BaseViewFragment;

public final class DeviceInfoFragment extends BaseViewFragment {
    /**
     * Property reference for "binding", passed to bindingDelegate.getValue to resolve the view
     * binding.
     */
    public static final /* synthetic */ KProperty[] delegatedProperties = {new PropertyReference1Impl(DeviceInfoFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentRvBinding;", 0)};
    public ConfigItemAdapter adapter;
    public final FragmentBinding bindingDelegate;
    /**
     * Null when built with the no-argument constructor, which is why each use checks for null.
     */
    public InfoProvider deviceFunc;
    public final MutableLiveData liveData;

    public DeviceInfoFragment() {
        this.bindingDelegate = new FragmentBinding(new BindingFactory(4));
        this.liveData = new MutableLiveData();
    }

    public DeviceInfoFragment(InfoProvider infoProvider) {
        this.bindingDelegate = new FragmentBinding(new BindingFactory(5));
        this.liveData = new MutableLiveData();
        this.deviceFunc = infoProvider;
    }

    @Override
    public final void onDestroy() {
        InfoProvider infoProvider = this.deviceFunc;
        if (infoProvider != null) {
            // The provider is released before the superclass teardown runs.
            infoProvider.releaseFunc();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter is kept in the field adapter as well as being attached to the list.
        KProperty baseListener = delegatedProperties[0];
        ((FragmentRvBinding) this.bindingDelegate.getValue(this, baseListener)).rvContent
                .setAdapter(this.adapter = new ConfigItemAdapter(null, R.layout.view_item_device_info, 2));
        MutableLiveData data = this.liveData;
        InfoProvider infoProvider = this.deviceFunc;
        if (infoProvider != null) {
            // Loading starts before the observer is registered. LiveData keeps its latest value
            // and delivers it when an observer becomes active, so a value set here is not missed.
            infoProvider.loadFunc(data);
        }
        // The observer is registered with this fragment's view lifecycle owner as its first argument.
        data.observe(getViewLifecycleOwner(), new u865_2(new ViewUpdater(2, this), 2));
    }
}
