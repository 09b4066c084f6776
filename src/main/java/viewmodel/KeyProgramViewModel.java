package viewmodel;

import androidx.recyclerview.widget.u78d;

/**
 * Presenter of the key-program list. The screen observes the key map table and opens the editor
 * itself, so there is no model; the presenter only tracks the attached activity.
 */
public final class KeyProgramViewModel extends u78d {

    public KeyProgramViewModel(int mode, boolean flag) {
        super(mode, flag);
    }
}
