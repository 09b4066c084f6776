package app.explorer;

import android.os.Environment;

import androidx.activity.OnBackPressedCallback;

import com.selrador.mdm.module.file.main.FileExplorerActivity;

import java.io.File;

/**
 * Back in the file explorer goes up one directory; at the storage root (or with nothing listed yet)
 * it leaves the screen.
 */
public final class ActivityHook extends OnBackPressedCallback {
    private final FileExplorerActivity activity;

    public ActivityHook(FileExplorerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        FileExplorerPresenter presenter = (FileExplorerPresenter) activity.viewModel;
        File dir = presenter != null ? presenter.currentDir : null;
        File parent = dir != null ? dir.getParentFile() : null;
        if (parent == null || dir.equals(Environment.getExternalStorageDirectory())) {
            activity.finish();
            return;
        }
        presenter.openDirectory(activity.getBinding(), parent);
    }
}
