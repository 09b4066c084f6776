package app.input;

import androidx.lifecycle.u796_2;

import app.base.BaseViewModel;

/**
 * Holds the key list that FunctionKeyLoader posts through ԯ.
 */
public final class KeyMapViewModel extends BaseViewModel {
    public final u796_2 liveData = new u796_2();
}
