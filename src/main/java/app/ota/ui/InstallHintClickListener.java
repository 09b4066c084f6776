/*
 * Handles the two buttons of OtaInstallHintView. Both stop the view's timer and remove the
 * "otaControl" float window, and any mode other than 0 also installs the OTA package at once.
 */
package app.ota.ui;

import android.view.View;

import app.floatwindow2.FloatManager;
import app.kiosk.KioskAppManager;
import app.storage.OtaPaths;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.ota.view.OtaInstallHintView;

public final class InstallHintClickListener implements View.OnClickListener {
    public final OtaInstallHintView view;
    public final int mode;

    public InstallHintClickListener(OtaInstallHintView otaInstallHintView, int mode) {
        this.mode = mode;
        this.view = otaInstallHintView;
    }

    @Override
    public final void onClick(View view) {
        OtaInstallHintView d = this.view;
        switch (mode) {
            case 0:
                // Mode 0 closes the hint without installing.
                d.timer.cancel();
                KioskAppManager.getInstance().getClass();
                FloatManager.remove("otaControl");
                break;
            default:
                d.timer.cancel();
                KioskAppManager.getInstance().getClass();
                FloatManager.remove("otaControl");
                MdmManager.getInstance().installOtaPackage(OtaPaths.getOtaUpdatePath());
                break;
        }
    }
}
