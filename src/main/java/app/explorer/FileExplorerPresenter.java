package app.explorer;

import android.os.Environment;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.databinding.ActivityMdmFileExplorerBinding;

import java.io.File;

import util.MainHandler;

/**
 * Presenter of FileExplorerActivity. A directory is listed off the main thread (u560 kind 5) and the
 * list is handed back to the screen on the main thread (kind 6).
 */
public final class FileExplorerPresenter extends u78d {
    public File currentDir;

    public FileExplorerPresenter(int mask, boolean flag) {
        super(mask, flag);
    }

    /** The attached FileExplorerActivity, or null once it is gone. */
    public Object getView() {
        return ؠ();
    }

    /** The explorer opens at the root of the shared storage. */
    public void attachBinding(ActivityMdmFileExplorerBinding binding) {
        openDirectory(binding, Environment.getExternalStorageDirectory());
    }

    public void openDirectory(ActivityMdmFileExplorerBinding binding, File dir) {
        currentDir = dir;
        binding.storagePath.setText(dir.getAbsolutePath());
        MainHandler.getExecutor().execute(new org.webrtc.u560(dir, this, binding, 5));
    }
}
