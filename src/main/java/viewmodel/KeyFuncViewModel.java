package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.u78d;

/**
 * Presenter of the key-function screen. It holds the live row of the key being edited, which the
 * screen sets up in onCreate from its key code and then observes.
 */
public final class KeyFuncViewModel extends u78d {
    public LiveData keyObserver;

    public KeyFuncViewModel(int mode, boolean flag) {
        super(mode, flag);
    }
}
