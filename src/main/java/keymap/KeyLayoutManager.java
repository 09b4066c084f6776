package keymap;

import androidx.recyclerview.widget.u78d;

/**
 * Presenter of the add-key screen. The screen does the capture and the save itself and only asks
 * the presenter for the attached activity, so there is no model.
 */
public final class KeyLayoutManager extends u78d {

    public KeyLayoutManager(int mode, boolean flag) {
        super(mode, flag);
    }
}
