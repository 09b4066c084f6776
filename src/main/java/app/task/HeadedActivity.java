package app.task;

import task.ViewHost;

/**
 * Dialog base for the key-code input; its onCreate styles the window like the other ViewHost
 * dialogs.
 */
public abstract class HeadedActivity extends ViewHost {

    public void dismissDialogOnCreate() {
        setupStyle();
    }
}
