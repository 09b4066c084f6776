package app.serial.history;

import androidx.lifecycle.u796_2;

import app.base.BaseViewModel;

/**
 * View model whose only member is a u796_2 store.
 */
public final class ViewModelStoreHolder extends BaseViewModel {
    public final u796_2 store = new u796_2();
}
