package app.input;

import androidx.lifecycle.u796_2;

import app.base.BaseViewModel;

/**
 * Holds the app list that AppListLoader posts through ԯ.
 */
public final class AppListViewModel extends BaseViewModel {
    public final u796_2 liveData = new u796_2();
}
