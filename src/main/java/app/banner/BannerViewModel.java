package app.banner;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class BannerViewModel extends BaseViewModel {
    public final MutableLiveData banners = new MutableLiveData();
    public final MutableLiveData loadState = new MutableLiveData();
    public final MutableLiveData tabItems = new MutableLiveData();
    /**
     * Index into tabItems, read and written by BannerLoadCallback when tabs switch.
     */
    public int currentTab;
}
