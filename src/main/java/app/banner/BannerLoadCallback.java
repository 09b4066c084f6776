package app.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppBanner;
import com.selrador.mdm.core.entity.AppStoreEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;
import util.MainHandler;
import app.worker.BackgroundTask;
import device.parcel.AppTypeGroup;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import win.regin.base.exception.AppException;

/**
 * One callback for several fragment results, picked by kind: 0 is a store entity, 1 a banner list,
 * 2 a load error, 3 the tab groups, and any other kind a selected tab index.
 */
public final class BannerLoadCallback implements Function1 {
    public final int kind;
    public final AppListFragment owner;

    public BannerLoadCallback(AppListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object objectValue) {
        int unitValue = 0;
        ArrayList itemsList = null;
        Unit unit = Unit.INSTANCE;
        AppListFragment owner = this.owner;
        switch (kind) {
            case 0:
                AppStoreEntity result = (AppStoreEntity) objectValue;
                KProperty<Boolean>[] listeners = AppListFragment.listeners;
                // The entity is handed on to a BackgroundTask through MainHandler's executor.
                MainHandler.getExecutor().execute(new BackgroundTask(owner, 9, result));
                return unit;
            case 1:
                List result2 = (List) objectValue;
                KProperty<Boolean>[] listeners2 = AppListFragment.listeners;
                View view = owner.banner;
                if (view != null) {
                    // An empty list hides the banner (8 is View.GONE); otherwise 0, View.VISIBLE,
                    // shows it.
                    view.setVisibility(result2.isEmpty() ? 8 : unitValue);
                }
                AppBannerAdapter appBannerAdapter = owner.bannerAdapter;
                appBannerAdapter.setBanners(result2);
                return unit;
            case 2:
                AppException result3 = (AppException) objectValue;
                KProperty<Boolean>[] listeners3 = AppListFragment.listeners;
                AppBannerAdapter appBannerAdapter2 = owner.bannerAdapter;
                owner.getViewModel();
                // On error the banner falls back to two bundled drawables rather than staying
                // empty.
                appBannerAdapter2.setBanners(CollectionsKt.listOf(new AppBanner[]{new AppBanner(Integer.valueOf(R.drawable.default_banner), null, 2, null), new AppBanner(Integer.valueOf(R.drawable.default_banner2), null, 2, null)}));
                return unit;
            case 3:
                List result4 = (List) objectValue;
                // currentTab must be a valid index into result4, or get throws.
                owner.appAdapter.setList(((AppTypeGroup) result4.get(owner.getViewModel().currentTab)).appList);
                // Tabs are built only on the first result; later results only refresh the current
                // tab's app list.
                if (owner.getBinding().tabLayout.getTabCount() == 0) {
                    Iterator<? extends AppTypeGroup> it = result4.iterator();
                    while (it.hasNext()) {
                        AppTypeGroup item = it.next();
                        TabLayout tabLayout = owner.getBinding().tabLayout;
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(item.titileinfo.getLabel());
                        ArrayList tabs = tabLayout.tabs;
                        boolean isEmpty = tabs.isEmpty();
                        // Appends at the end: m is the old size. Example: with 3 tabs, m = 3 and
                        // count = 4, so the renumber loop does not run and the indicator position
                        // becomes -1.
                        int m = tabs.size();
                        if (tab.parent != tabLayout) {
                            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                        }
                        // append the tab and renumber the tabs after it
                        tab.position = m;
                        tabs.add(m, tab);
                        int count = tabs.size();
                        int newIndicatorPosition = -1;
                        for (int i = m + 1; i < count; i++) {
                            if (((TabLayout.Tab) tabs.get(i)).position == tabLayout.indicatorPosition) {
                                newIndicatorPosition = i;
                            }
                            ((TabLayout.Tab) tabs.get(i)).position = i;
                        }
                        tabLayout.indicatorPosition = newIndicatorPosition;
                        TabLayout.TabView tabView = tab.view;
                        tabView.setSelected(false);
                        tabView.setActivated(false);
                        int position = tab.position;
                        // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                        // Fixed mode (1) with fill gravity (0) gives equal-weight tabs; any other
                        // mode or gravity lets tabs wrap their content.
                        if (tabLayout.mode == 1 && tabLayout.tabGravity == 0) {
                            params.width = 0;
                            params.weight = 1.0F;
                        } else {
                            params.width = -2;
                            params.weight = 0.0F;
                        }
                        tabLayout.slidingTabIndicator.addView(tabView, position, params);
                        // the first tab added gets selected
                        if (isEmpty) {
                            TabLayout tabLayout2 = tab.parent;
                            if (tabLayout2 == null) {
                                throw new IllegalArgumentException("Tab not attached to a TabLayout");
                            }
                            tabLayout2.selectTab(tab, true);
                        }
                    }
                }
                return unit;
            default:
                // Stores the chosen tab and shows its apps. With no tab data yet, the list is set
                // to null; an index out of range throws.
                int result5 = ((Integer) objectValue).intValue();
                KProperty<Boolean>[] listeners4 = AppListFragment.listeners;
                owner.getViewModel().currentTab = result5;
                List list = (List) owner.getViewModel().tabItems.getValue();
                if (list != null) {
                    AppTypeGroup item = (AppTypeGroup) list.get(result5);
                    if (item != null) {
                        itemsList = item.appList;
                    }
                }
                owner.appAdapter.setList(itemsList);
                return unit;
        }
    }
}
