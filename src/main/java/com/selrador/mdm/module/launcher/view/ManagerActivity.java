/*
 * Hosts two fragment pages, AppUtils and ManagerFragment, in a ViewPager2 under a TabLayout whose
 * titles come from the manager_options string array. Tabs and pages are linked by index in both
 * directions. A selected tab sets the pager's current item, and page changes reach a ViewUpdater
 * through a PageCallback. The tab count follows the string array while the page count is fixed at
 * two, so both must stay the same length for every tab to have a page.
 */
package com.selrador.mdm.module.launcher.view;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityManagerBinding;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseToolbarActivity;
import binding.BindingDelegate;
import kotlin.collections.CollectionsKt;
import container.AppContainer;
import app.binding.ViewBindingFactory;
import app.binding.ViewPagerAdapter;
import androidx.fragment.app.Fragment;
import launcher.AppUtils;
import launcher.ManagerFragment;
import pager.PageCallback;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import tab.TabSelectedListener;

public final class ManagerActivity extends BaseToolbarActivity implements TabSelectedListener {
    public static final KProperty[] delegatedProperties;
    public final BindingDelegate viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(3));

    // Property metadata used by the view binding delegate
    static {
        PropertyReference1Impl property = new PropertyReference1Impl(ManagerActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityManagerBinding;", 0);
        delegatedProperties = new KProperty[]{property};
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    public final void onToolbarReady() {
        this.getToolbar().setNavigationIcon(null);
    }

    @Override
    public final void onLayoutInflated() {
        // List order fixes the page indexes: AppUtils is page 0 and ManagerFragment is page 1, and
        // tabs match pages by position.
        List<Fragment> fragments = CollectionsKt.listOf(new Fragment[]{new AppUtils(), new ManagerFragment()});
        ViewPager2 pager = this.getViewBinding().vpFragment;

        pager.setAdapter(new ViewPagerAdapter(this, fragments, 1));
        // One tab is created for each entry, in array order, so entry 0 titles page 0.
        String[] titles = this.getResources().getStringArray(R.array.manager_options);

        for (String title : titles) {
            TabLayout tabLayout = this.getViewBinding().tabTitle;
            TabLayout.Tab tab = this.getViewBinding().tabTitle.newTab();
            tab.setText(title);
            // The first tab added becomes the selected one
            tabLayout.addTab(tab);
        }

        ViewPager2 viewPager = this.getViewBinding().vpFragment;
        ViewUpdater updater = new ViewUpdater(15, this);
        viewPager.registerOnPageChangeCallback(new PageCallback(updater));
        // The limit equals the page count of two, so both fragments stay alive beside the visible
        // one instead of being rebuilt when the user swipes.
        this.getViewBinding().vpFragment.setOffscreenPageLimit(fragments.size());
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not reach onTabSelected.
        this.getViewBinding().tabTitle.addOnTabSelectedListener(this);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is its page index. false switches pages without a scroll animation.
        this.getViewBinding().vpFragment.setCurrentItem(tab.getPosition(), false);
    }

    public final ActivityManagerBinding getViewBinding() {
        KProperty property = delegatedProperties[0];
        return (ActivityManagerBinding) viewBindingDelegate.getValue(this, property);
    }

}
