package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import task.ViewHost;

/**
 * Dialog base whose subclasses read the window's dialog from a field while building their view.
 * The field is set as soon as the dialog is created, which is before onCreateView runs.
 */
public abstract class BaseDialogFragment extends ViewHost {
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog created = super.onCreateDialog(savedInstanceState);
        this.dialog = created;
        return created;
    }
}
