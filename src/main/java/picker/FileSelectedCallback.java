package picker;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;

import app.dispatch.DispatchTask;

/**
 * What to do with the file picked in a FileChooserDialog. Kind 25 is the OTA screen's local
 * install: the chosen .zip goes to the same OTA install the server's packages use. Kind 12 is the
 * function screen's config import: the chosen .json is a clone configuration, applied as
 * DispatchTask kind 12 does.
 */
public final class FileSelectedCallback {
    public final int kind;

    public FileSelectedCallback(int kind) {
        this.kind = kind;
    }

    public void onFileSelected(String path) {
        if (kind == 25) {
            MdmManager.getInstance().installOtaPackage(path);
        } else if (kind == 12) {
            new DispatchTask(12).install(new File(path));
        }
    }
}
