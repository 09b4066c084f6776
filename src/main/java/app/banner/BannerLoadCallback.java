/*
 * Reacts to LiveData results for an AppListFragment, with kind choosing one of five reactions on
 * the owner. Kind 0 hands an app-store result to a background task. Kind 1 shows a banner list and
 * kind 2 swaps in two bundled banners after an error. Kind 3 takes the grouped app lists and
 * builds the tabs once. Any other kind takes a selected tab index and shows that group's apps.
 * Each branch returns Unit.
 */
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
                KProperty[] listeners = AppListFragment.listeners;
                // The store result is not handled on this thread: it goes to a BackgroundTask run
                // on MainHandler's executor.
                MainHandler.getExecutor().execute(new BackgroundTask(owner, 9, result));
                return unit;
            case 1:
                List result2 = (List) objectValue;
                KProperty[] listeners2 = AppListFragment.listeners;
                View view = owner.banner;
                if (view != null) {
                    // 8 is View.GONE and unitValue 0 is View.VISIBLE, so an empty banner list
                    // hides the banner view, while the adapter is still filled below.
                    view.setVisibility(result2.isEmpty() ? 8 : unitValue);
                }
                AppBannerAdapter appBannerAdapter = owner.bannerAdapter;
                appBannerAdapter.setBanners(result2);
                return unit;
            case 2:
                AppException result3 = (AppException) objectValue;
                KProperty[] listeners3 = AppListFragment.listeners;
                AppBannerAdapter appBannerAdapter2 = owner.bannerAdapter;
                owner.getViewModel();
                // On error the banner falls back to two bundled drawables rather than staying
                // empty. (imagePath "" is its default; Kotlin's default-argument constructor is
                // synthetic, so Java calls the plain one.)
                appBannerAdapter2.setBanners(CollectionsKt.listOf(new AppBanner[]{new AppBanner(Integer.valueOf(R.drawable.default_banner), ""), new AppBanner(Integer.valueOf(R.drawable.default_banner2), "")}));
                return unit;
            case 3:
                List result4 = (List) objectValue;
                // Shows the group at the saved tab index; list.get throws if that index is out of
                // range, e.g. an empty group list with currentTab 0.
                owner.appAdapter.setList(((AppTypeGroup) result4.get(owner.getViewModel().currentTab)).appList);
                // Tabs are built only while the layout has none, so later group lists refresh the
                // app list but never rebuild or relabel the tabs.
                if (owner.getBinding().tabLayout.getTabCount() == 0) {
                    Iterator<? extends AppTypeGroup> it = result4.iterator();
                    while (it.hasNext()) {
                        AppTypeGroup item = it.next();
                        TabLayout tabLayout = owner.getBinding().tabLayout;
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(item.titleInfo.getLabel());
                        // append the tab; the first one added gets selected
                        tabLayout.addTab(tab);
                    }
                }
                return unit;
            default:
                // Every kind other than 0 to 3 lands here and expects an Integer tab index, which
                // is stored before the list is read.
                int result5 = ((Integer) objectValue).intValue();
                KProperty[] listeners4 = AppListFragment.listeners;
                owner.getViewModel().currentTab = result5;
                List list = (List) owner.getViewModel().tabItems.getValue();
                // If tabItems holds no list yet, or the group at that index is null, itemsList
                // stays null and the adapter is given null.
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
