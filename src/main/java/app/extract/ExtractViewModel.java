package app.extract;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * View model of the apk extraction screen: loadProgressState holds the full list of installed apps
 * (blankj AppInfo) once ExtractLoadTask has read it.
 */
public final class ExtractViewModel extends BaseViewModel {
    public final MutableLiveData loadProgressState = new MutableLiveData();
}
