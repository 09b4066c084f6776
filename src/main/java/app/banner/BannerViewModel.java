/*
 * Holds the list screen's state. It keeps two LiveData of kotlin.Result values, one for banner
 * loading and one for the app-store load. It also keeps the grouped app lists for the tabs as
 * LiveData, plus the selected tab index.
 */
package app.banner;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class BannerViewModel extends BaseViewModel {
    public final MutableLiveData<kotlin.Result<java.util.List<com.selrador.mdm.core.entity.AppBanner>>> banners = new MutableLiveData<>();
    public final MutableLiveData<kotlin.Result<com.selrador.mdm.core.entity.AppStoreEntity>> loadState = new MutableLiveData<>();
    public final MutableLiveData<java.util.List<device.parcel.AppTypeGroup>> tabItems = new MutableLiveData<>();
    /**
     * A plain int, not LiveData, so changing it notifies no observer.
     */
    public int currentTab;

    // BannerSourceGetter reads the three through getters.
    public MutableLiveData<kotlin.Result<java.util.List<com.selrador.mdm.core.entity.AppBanner>>> getBanners() { return banners; }
    public MutableLiveData<java.util.List<device.parcel.AppTypeGroup>> getTabItems() { return tabItems; }
    public int getCurrentTab() { return currentTab; }
}
