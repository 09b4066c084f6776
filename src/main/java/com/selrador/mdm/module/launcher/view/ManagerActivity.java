package com.selrador.mdm.module.launcher.view;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.u528;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityManagerBinding;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseToolbarActivity;
import binding.BindingDelegate;
import collections.Lists;
import container.AppContainer;
import app.binding.ViewBindingFactory;
import app.binding.ViewPagerAdapter;
import task.AppFragment;
import launcher.AppUtils;
import launcher.ManagerFragment;
import pager.PageCallback;
import reflect.Property;
import runtime.PropertyRef;
import tab.TabSelectedListener;

public final class ManagerActivity extends BaseToolbarActivity implements TabSelectedListener {
    public static final Property[] delegatedProperties;
    public final BindingDelegate viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(3));

    // Property metadata used by the view binding delegate
    static {
        PropertyRef property = new PropertyRef(ManagerActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityManagerBinding;");
        delegatedProperties = new Property[]{property};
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
        // Page order here must match the order of the titles in manager_options. Each tab's index
        // is used as the page index in onTabSelected.
        List<AppFragment> fragments = Lists.listOf(new AppFragment[]{new AppUtils(), new ManagerFragment()});
        ViewPager2 pager = this.getViewBinding().vpFragment;

        pager.setAdapter(new ViewPagerAdapter(this, fragments, 1));
        String[] titles = this.getResources().getStringArray(R.array.manager_options);

        for (String title : titles) {
            TabLayout tabLayout = this.getViewBinding().tabTitle;
            u528 tab = this.getViewBinding().tabTitle.ԭ();
            tab.Ϳ(title);
            // Insert the tab at the end and renumber the tabs after it
            ArrayList tabs = tabLayout.ކ;
            // This is captured before the add, so it is true only for the first tab.
            boolean empty = tabs.isEmpty();
            int position = tabs.size();
            // A tab created by a different TabLayout is rejected before any list or view is
            // changed.
            if (tab.ԫ != tabLayout) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }
            // Because the tab is appended, position + 1 equals count. The renumbering loop below
            // never runs, so tabLayout.ޅ is always set to -1.
            tab.ԩ = position;
            tabs.add(position, tab);
            int count = tabs.size();
            int newIndicatorPosition = -1;
            for (int index = position + 1; index < count; index++) {
                if (((u528) tabs.get(index)).ԩ == tabLayout.ޅ) {
                    newIndicatorPosition = index;
                }
                ((u528) tabs.get(index)).ԩ = index;
            }
            tabLayout.ޅ = newIndicatorPosition;
            TabLayout.TabView tabView = tab.Ԭ;
            tabView.setSelected(false);
            tabView.setActivated(false);
            int tabPosition = tab.ԩ;
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. Width 0 with weight 1 makes the tabs
            // share the row equally; otherwise each tab wraps its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            if (tabLayout.ޠ == 1 && tabLayout.ޝ == 0) {
                params.width = 0;
                params.weight = 1.0F;
            } else {
                params.width = -2;
                params.weight = 0.0F;
            }
            tabLayout.ވ.addView(tabView, tabPosition, params);
            // The first tab added becomes the selected one
            if (empty) {
                TabLayout parent = tab.ԫ;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                parent.ԯ(tab, true);
            }
        }

        ViewPager2 viewPager = this.getViewBinding().vpFragment;
        ViewUpdater updater = new ViewUpdater(15, this);
        viewPager.registerOnPageChangeCallback(new PageCallback(updater));
        // With the limit equal to the page count, every fragment stays alive while switching tabs.
        this.getViewBinding().vpFragment.setOffscreenPageLimit(fragments.size());
        this.getViewBinding().tabTitle.Ϳ(this);
    }

    @Override
    public final void onTabSelected(u528 tab) {
        // tab.ԩ was set to the tab's index when it was added. false switches pages without a
        // scroll animation.
        this.getViewBinding().vpFragment.setCurrentItem(tab.ԩ, false);
    }

    public final ActivityManagerBinding getViewBinding() {
        Property property = delegatedProperties[0];
        return (ActivityManagerBinding) viewBindingDelegate.getValue(this, property);
    }

}
