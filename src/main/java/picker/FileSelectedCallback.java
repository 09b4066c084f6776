package picker;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

/**
 * What to do with the file picked in a FileChooserDialog. Kind 25 is the OTA screen's local
 * install: the chosen .zip goes to the same OTA install the server's packages use.
 */
public final class FileSelectedCallback {
    public final int kind;

    public FileSelectedCallback(int kind) {
        this.kind = kind;
    }

    public void onFileSelected(String path) {
        if (kind == 25) {
            MdmManager.getInstance().installOtaPackage(path);
        }
    }
}
