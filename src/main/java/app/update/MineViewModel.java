/*
 * Holds the two result channels that MineFragment observes, plus a repository wrapped in
 * SynchronizedLazy. updateLiveData carries clicked update checks, and refreshLiveData carries the
 * check made when the view is ready.
 */
package app.update;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.gpio.ProviderFactory;
import app.util.functional.SynchronizedLazy;

public final class MineViewModel extends BaseViewModel {

    public final SynchronizedLazy repository;
    public final MutableLiveData updateLiveData;
    public final MutableLiveData refreshLiveData;

    public MineViewModel() {
        ProviderFactory factory = new ProviderFactory(14);
        this.repository = new SynchronizedLazy(factory);
        this.updateLiveData = new MutableLiveData();
        this.refreshLiveData = new MutableLiveData();
    }
}
