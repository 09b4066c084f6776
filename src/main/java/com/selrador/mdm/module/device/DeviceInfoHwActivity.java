package com.selrador.mdm.module.device;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.u78d;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityDeviceInfoHwBinding;

import java.util.List;

import app.binding.ViewBindingFactory;
import app.deviceinfo.DeviceInfoAdapter;
import app.logging.BaseScreen;
import device.parcel.AppTypeHolder;
import fragment.ActivityBinding;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import page.RequestBuilder;

/**
 * Device information in tabs. The DeviceInfoAdapter presenter holds the pages (general, system,
 * screen, chip), each a title string and the DeviceInfoFragment that lists its rows.
 */
public final class DeviceInfoHwActivity extends RequestBuilder {
    // Index 0 is the property passed on every binding read.
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(DeviceInfoHwActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityDeviceInfoHwBinding;", 0)};

    public final ActivityBinding bindingDelegate = BaseScreen.withActivity(this, new ViewBindingFactory(20));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_info_hw;
    }

    @Override
    public final u78d createLayoutManager() {
        return new DeviceInfoAdapter();
    }

    @Override
    public final void setupViews() {
        ActivityDeviceInfoHwBinding binding = (ActivityDeviceInfoHwBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
        List<AppTypeHolder> pages = ((DeviceInfoAdapter) this.presenter).items;
        binding.vpContainer.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return pages.size();
            }

            // Each page's fragment was made with its holder, so its provider goes with it.
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position).helper;
            }
        });
        // Tab titles are the holders' string resources, in page order.
        new TabLayoutMediator(binding.tabLayout, binding.vpContainer,
                (tab, position) -> tab.setText(pages.get(position).kind)).attach();
    }
}
